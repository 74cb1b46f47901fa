/*
 * Opens a URL passed as an intent extra in an X5 WebView and keeps the title bar in step with the
 * page's title. The WebView is destroyed along with the activity. The companion builds the
 * launching intent; start and openPage both show the title bar.
 */
package com.ys.zzkp.bus.page

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ys.zzkp.databinding.ActivityBrowserBinding

/** The in-app browser: shows one URL in the X5 WebView, under a title bar unless hidden. */
class BrowserManorActvity : AppCompatActivity() {

    private lateinit var binding: ActivityBrowserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The bar shows unless the caller passes false; a missing extra means shown.
        binding.titleBar.visibility = if (intent.getBooleanExtra(EXTRA_NAV_BAR, true)) View.VISIBLE else View.GONE
        binding.titleBar.setLeftClickListener { finish() }
        // A plain WebViewClient keeps link navigation inside this WebView.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                // Each page's title replaces the bar's text; a null title clears it.
                binding.titleBar.setTitle(title.orEmpty())
            }
        }
        binding.webView.loadUrl(intent.getStringExtra(EXTRA_URL).orEmpty())
    }

    override fun onBackPressed() {
        // Goes back in page history first; the activity only closes when there is none.
        if (binding.webView.canGoBack()) binding.webView.goBack() else super.onBackPressed()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_URL = "url"
        const val EXTRA_NAV_BAR = "showNavBar"

        @JvmStatic
        fun start(activity: Activity, url: String) = openPageWithNavBar(activity, url, true)

        @JvmStatic
        fun openPage(activity: Activity, url: String) = openPageWithNavBar(activity, url, true)

        @JvmStatic
        fun openPageWithNavBar(activity: Activity, url: String, showNavBar: Boolean) {
            activity.startActivity(
                Intent(activity, BrowserManorActvity::class.java)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_NAV_BAR, showNavBar)
            )
        }
    }
}
