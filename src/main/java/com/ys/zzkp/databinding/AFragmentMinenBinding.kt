/*
 * Binds the profile-style screen: a title bar, a header LinearLayout with a nickname text view, an
 * extra text view and three text views that serve as the clear-cache, agreement and privacy rows.
 * inflate builds the layout and passes the root to bind. bind resolves all seven children once for
 * the screen to use.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorlaria.check.weights.ATitleBar
import com.ys.zzkp.R

/** View binding of layout/a_fragment_minen.xml. */
class AFragmentMinenBinding private constructor(
    private val rootView: LinearLayout,
    val titleBar: ATitleBar,
    val rlHeader: LinearLayout,
    val tvNickname: TextView,
    val extraView: TextView,
    val llClearCache: TextView,
    val llAgreement: TextView,
    val llPrivacy: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AFragmentMinenBinding {
            // Inflating with the parent but not attached gives the root proper layout params. It
            // also keeps the returned view as the layout root instead of the parent.
            val root = inflater.inflate(R.layout.a_fragment_minen, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * rlHeader is typed as LinearLayout, and llClearCache, llAgreement and llPrivacy are typed
         * as TextView. The views in the layout must match these types.
         */
        @JvmStatic
        fun bind(rootView: View): AFragmentMinenBinding = AFragmentMinenBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.titleBar),
            rootView.findViewById(R.id.rlHeader),
            rootView.findViewById(R.id.tvNickname),
            rootView.findViewById(R.id.extraView),
            rootView.findViewById(R.id.llClearCache),
            rootView.findViewById(R.id.llAgreement),
            rootView.findViewById(R.id.llPrivacy),
        )
    }
}
