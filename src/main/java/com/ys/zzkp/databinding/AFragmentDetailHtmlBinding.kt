/*
 * Binds the HTML detail screen: a title bar, a progress bar and the WebView class from
 * com.tencent.smtt.sdk, which is not android.webkit's WebView. inflate builds the layout,
 * optionally adds it to the parent, and hands the root to bind. bind fixes the three child
 * references once for the screen's lifetime.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding
import com.dorlaria.check.weights.ATitleBar
import com.tencent.smtt.sdk.WebView
import com.ys.zzkp.R

/** View binding of layout/a_fragment_detail_html.xml. */
class AFragmentDetailHtmlBinding private constructor(
    private val rootView: LinearLayout,
    val titleBar: ATitleBar,
    val progressBar: ProgressBar,
    val webView: WebView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AFragmentDetailHtmlBinding {
            // With attach set to false, inflate returns the inflated root rather than the parent,
            // and the parent's layout params are still applied. The explicit addView then attaches
            // the root only when asked.
            val root = inflater.inflate(R.layout.a_fragment_detail_html, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The layout's webView must be that same WebView class, because the type is taken from
         * this field.
         */
        @JvmStatic
        fun bind(rootView: View): AFragmentDetailHtmlBinding = AFragmentDetailHtmlBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.titleBar),
            rootView.findViewById(R.id.progressBar),
            rootView.findViewById(R.id.webView),
        )
    }
}
