/*
 * Binds the detail screen's LinearLayout root to its title bar and a single title text view.
 * inflate builds the tree and passes the root to bind, which performs the cast and the two id
 * lookups once.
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

/** View binding of layout/a_fragment_detail.xml. */
class AFragmentDetailBinding private constructor(
    private val rootView: LinearLayout,
    val titleBar: ATitleBar,
    val tvTitle: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AFragmentDetailBinding {
            // Inflating against the parent but not attached keeps the parent's layout params and
            // still returns the layout root, which is what bind needs.
            val root = inflater.inflate(R.layout.a_fragment_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root of any type other than LinearLayout fails the cast with ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): AFragmentDetailBinding = AFragmentDetailBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.titleBar),
            rootView.findViewById(R.id.tvTitle),
        )
    }
}
