/*
 * Drives the HTML detail page end to end. It opens the fragment with a local asset URL under the
 * "html" argument, then replays the web client callbacks by hand through the Robolectric shadow.
 * It checks the progress bar, the title bar and the back navigation that each callback or tap
 * should produce.
 */
package com.dorlaria.check.ui.detail

import android.view.View
import android.webkit.WebView
import androidx.core.os.bundleOf
import com.dorlaria.check.idle
import com.dorlaria.check.nav
import com.dorlaria.check.openPage
import com.dorlaria.check.page
import com.ys.zzkp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ADetailHtmlFragmentTest {

    @Test
    fun webDetailLoadsLocalPageAndTakesItsTitle() {
        val url = "file:///android_asset/privacy.html"
        val activity = openPage(R.id.ADetailHtmlFragment, bundleOf("html" to url))
        val b = (activity.page as ADetailHtmlFragment).binding
        // X5 runs on the system WebView here, and Robolectric's has no engine: it keeps the URL
        // and the clients, so the test plays the load's callbacks with the page's own title.
        val web = b.webView.view as WebView
        val engine = shadowOf(web)
        // The URL passed under the "html" key must reach the web view unchanged.
        assertEquals(url, engine.lastLoadedUrl)
        engine.webChromeClient.onProgressChanged(web, 40)
        assertEquals(View.VISIBLE, b.progressBar.visibility)
        assertEquals(40, b.progressBar.progress)
        engine.webChromeClient.onReceivedTitle(web, "隐私政策")
        assertEquals("隐私政策", b.titleBar.getBind().tvTitle.text.toString())
        engine.webChromeClient.onProgressChanged(web, 100)
        // Full progress hides the bar, while partial progress shows it with the same value.
        assertEquals(View.GONE, b.progressBar.visibility)
        engine.webViewClient.onPageFinished(web, url)
        // Finishing the page loads a javascript: URL into the same view, so the shadow's last
        // loaded URL is no longer the asset.
        assertTrue(engine.lastLoadedUrl.startsWith("javascript:"))

        b.titleBar.getBind().tvBack.performClick()
        idle()
        assertEquals(R.id.aLoginFragment, activity.nav.currentDestination?.id)
    }
}
