/*
 * Binds a list item whose whole layout is one TextView. inflate builds the view, and bind wraps it
 * so that holders can set the item text through tvIdiom.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/a_holder_normal_list.xml. */
class AHolderNormalListBinding private constructor(
    private val rootView: TextView,
    val tvIdiom: TextView,
) : ViewBinding {

    override fun getRoot(): TextView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AHolderNormalListBinding {
            // Inflating with the parent but not attached lets the item view take the parent's
            // layout params. A holder normally leaves attaching to the list.
            val root = inflater.inflate(R.layout.a_holder_normal_list, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * tvIdiom is not looked up by id: it is the root itself, cast a second time. A root that
         * is not a TextView fails the cast.
         */
        @JvmStatic
        fun bind(rootView: View): AHolderNormalListBinding = AHolderNormalListBinding(
            rootView as TextView,
            rootView as TextView,
        )
    }
}
