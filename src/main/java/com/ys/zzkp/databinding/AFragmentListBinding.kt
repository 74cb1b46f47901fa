/*
 * Binds the generic list screen: a LinearLayout root with a title bar and a refresh layout around
 * a RecyclerView. inflate builds the layout and passes its root to bind, which looks up the three
 * children once. Screens that show plain lists can then configure the refresh behaviour and the
 * adapter through these fields.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.android.base.view.RecyclerView
import com.dorlaria.check.weights.ATitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ys.zzkp.R

/** View binding of layout/a_fragment_list.xml. */
class AFragmentListBinding private constructor(
    private val rootView: LinearLayout,
    val titleBar: ATitleBar,
    val refreshLayout: SmartRefreshLayout,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AFragmentListBinding {
            // Inflating not attached but with the parent supplied gives correct layout params and
            // returns the root itself. attachToParent then decides whether the root is added.
            val root = inflater.inflate(R.layout.a_fragment_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * This expects the a_fragment_list tree: a LinearLayout root containing all three ids.
         */
        @JvmStatic
        fun bind(rootView: View): AFragmentListBinding = AFragmentListBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.titleBar),
            rootView.findViewById(R.id.refreshLayout),
            rootView.findViewById(R.id.recyclerView),
        )
    }
}
