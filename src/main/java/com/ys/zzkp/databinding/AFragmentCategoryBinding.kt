/*
 * Gives typed access to the category screen's views: a title bar, a refresh layout wrapping the
 * list, a search text view, a query field and a RecyclerView. Callers obtain an instance either
 * from inflate, which builds the layout first, or from bind on a view tree that already exists.
 * Both paths resolve every child once, so adapters and listeners can hold these fields directly.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.android.base.view.RecyclerView
import com.dorlaria.check.weights.ATitleBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.ys.zzkp.R

/** View binding of layout/a_fragment_category.xml. */
class AFragmentCategoryBinding private constructor(
    private val rootView: LinearLayout,
    val titleBar: ATitleBar,
    val refreshLayout: SmartRefreshLayout,
    val tvSearch: TextView,
    val editQuery: EditText,
    val recyclerView: RecyclerView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AFragmentCategoryBinding {
            // The parent supplies layout params without the view being attached yet, so the
            // returned binding always wraps the layout's own root. Only then is the view added
            // when attachToParent asks for it.
            val root = inflater.inflate(R.layout.a_fragment_category, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * This works only on a tree inflated from a_fragment_category: the root has to be a
         * LinearLayout, and the ids listed here must be present.
         */
        @JvmStatic
        fun bind(rootView: View): AFragmentCategoryBinding = AFragmentCategoryBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.titleBar),
            rootView.findViewById(R.id.refreshLayout),
            rootView.findViewById(R.id.tvSearch),
            rootView.findViewById(R.id.editQuery),
            rootView.findViewById(R.id.recyclerView),
        )
    }
}
