/*
 * Binds the included logo layout: a FrameLayout root with one ImageView. It has only bind, because
 * the outer login binding finds the included root by id and wraps it here.
 */
package com.ys.zzkp.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/a_layout_logo.xml (included by a_login). */
class ALayoutLogoBinding private constructor(
    private val rootView: FrameLayout,
    val ivLogo: ImageView,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The view passed in must be a FrameLayout containing ivLogo.
         */
        @JvmStatic
        fun bind(rootView: View): ALayoutLogoBinding =
            ALayoutLogoBinding(rootView as FrameLayout, rootView.findViewById(R.id.ivLogo))
    }
}
