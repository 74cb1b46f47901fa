/*
 * Binds the reusable title bar: a RelativeLayout root with back, title and right-hand text views.
 * inflate creates it and bind resolves the three text views once, so the owner can set the title
 * and attach click handlers.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/a_title_bar.xml. */
class ATitleBarBinding private constructor(
    private val rootView: RelativeLayout,
    val tvBack: TextView,
    val tvTitle: TextView,
    val tvRight: TextView,
) : ViewBinding {

    override fun getRoot(): RelativeLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ATitleBarBinding {
            // The parent supplies layout params while the view stays unattached, so the root
            // returned to bind is the bar itself.
            val root = inflater.inflate(R.layout.a_title_bar, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a RelativeLayout, and all three ids must be present.
         */
        @JvmStatic
        fun bind(rootView: View): ATitleBarBinding = ATitleBarBinding(
            rootView as RelativeLayout,
            rootView.findViewById(R.id.tvBack),
            rootView.findViewById(R.id.tvTitle),
            rootView.findViewById(R.id.tvRight),
        )
    }
}
