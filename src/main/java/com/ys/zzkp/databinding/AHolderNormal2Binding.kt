/*
 * Wraps the a_holder_normal2 layout's root only. No child views are looked up, so the binding just
 * gives list holders a typed way to inflate and keep that root.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/a_holder_normal2.xml. */
class AHolderNormal2Binding private constructor(private val rootView: View) : ViewBinding {

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AHolderNormal2Binding {
            // Inflating against the parent without attaching gives item views the parent's layout
            // params. Adding by hand keeps the returned root as the item.
            val root = inflater.inflate(R.layout.a_holder_normal2, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root is taken as a plain View, so no cast can fail here.
         */
        @JvmStatic
        fun bind(rootView: View): AHolderNormal2Binding = AHolderNormal2Binding(rootView)
    }
}
