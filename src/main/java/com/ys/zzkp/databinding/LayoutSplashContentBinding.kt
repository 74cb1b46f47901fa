/*
 * Binds the included splash content: a LinearLayout root with one icon ImageView. It has only
 * bind, because the outer splash binding finds the included view and wraps it here.
 */
package com.ys.zzkp.databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/layout_splash_content.xml (included by layout_splash). */
class LayoutSplashContentBinding private constructor(
    private val rootView: LinearLayout,
    val ivIcon: ImageView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        /**
         * The view must be a LinearLayout containing ivIcon.
         */
        @JvmStatic
        fun bind(rootView: View): LayoutSplashContentBinding =
            LayoutSplashContentBinding(rootView as LinearLayout, rootView.findViewById(R.id.ivIcon))
    }
}
