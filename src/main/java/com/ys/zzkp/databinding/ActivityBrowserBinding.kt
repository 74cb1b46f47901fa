/*
 * Binds the browser screen: a title bar and a WebView from com.tencent.smtt.sdk inside a
 * LinearLayout root. It offers only inflate, with no parent and no separate bind, so it serves a
 * screen that sets this root as its whole content.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.dorlaria.check.weights.ATitleBar
import com.tencent.smtt.sdk.WebView
import com.ys.zzkp.R

/** View binding of layout/activity_browser.xml. */
class ActivityBrowserBinding private constructor(
    private val rootView: LinearLayout,
    val titleBar: ATitleBar,
    val webView: WebView,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityBrowserBinding {
            // With a null parent, the root gets no layout params from a parent.
            val root = inflater.inflate(R.layout.activity_browser, null, false)
            // Builds the binding directly, without any bind method; the root must be a
            // LinearLayout.
            return ActivityBrowserBinding(root as LinearLayout, root.findViewById(R.id.titleBar), root.findViewById(R.id.webView))
        }
    }
}
