/*
 * Binds the splash layout: a FrameLayout root holding an included content layout. bind wraps that
 * included content as its own nested binding, so callers reach its icon through layoutContent.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/layout_splash.xml. */
class LayoutSplashBinding private constructor(
    private val rootView: FrameLayout,
    val layoutContent: LayoutSplashContentBinding,
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutSplashBinding {
            // The parent gives layout params without attaching, which keeps bind's argument the
            // FrameLayout root.
            val root = inflater.inflate(R.layout.layout_splash, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The include must have the id layoutContent. Its root is passed on to
         * LayoutSplashContentBinding.bind.
         */
        @JvmStatic
        fun bind(rootView: View): LayoutSplashBinding = LayoutSplashBinding(
            rootView as FrameLayout,
            LayoutSplashContentBinding.bind(rootView.findViewById(R.id.layoutContent)),
        )
    }
}
