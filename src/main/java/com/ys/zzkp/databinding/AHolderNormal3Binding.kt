/*
 * Binds the a_holder_normal3 list item: a LinearLayout root with a name text view and a content
 * text view. inflate builds each item and passes it to bind, which resolves both children once per
 * item view.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/a_holder_normal3.xml. */
class AHolderNormal3Binding private constructor(
    private val rootView: LinearLayout,
    val tvName: TextView,
    val tvContent: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AHolderNormal3Binding {
            // With the parent given but not attached, the item gets the parent's layout params, as
            // recycled list items need.
            val root = inflater.inflate(R.layout.a_holder_normal3, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout, and tvName and tvContent must both be present in it.
         */
        @JvmStatic
        fun bind(rootView: View): AHolderNormal3Binding = AHolderNormal3Binding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tvName),
            rootView.findViewById(R.id.tvContent),
        )
    }
}
