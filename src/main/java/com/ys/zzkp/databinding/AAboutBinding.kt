/*
 * Holds typed references to the views of the about screen layout: a LinearLayout root with back,
 * title, app name, version and two agreement-link text views. inflate creates the layout and hands
 * it to bind. bind casts the root and looks up each child by id once, so later code reads these
 * fields instead of searching the tree again.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/a_about.xml. */
class AAboutBinding private constructor(
    private val rootView: LinearLayout,
    val tvBack: TextView,
    val tvTitle: TextView,
    val tvAppName: TextView,
    val tvVersion: TextView,
    val tvUserAgreement: TextView,
    val tvPrivacyPolicy: TextView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AAboutBinding {
            // Passing the parent with attach set to false still gives the root the parent's layout
            // params. Adding the view by hand afterwards means bind receives the layout's own root
            // and not the parent.
            val root = inflater.inflate(R.layout.a_about, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The root must be a LinearLayout, or the cast throws ClassCastException.
         */
        @JvmStatic
        fun bind(rootView: View): AAboutBinding = AAboutBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tvBack),
            rootView.findViewById(R.id.tvTitle),
            rootView.findViewById(R.id.tvAppName),
            rootView.findViewById(R.id.tvVersion),
            rootView.findViewById(R.id.tvUserAgreement),
            rootView.findViewById(R.id.tvPrivacyPolicy),
        )
    }
}
