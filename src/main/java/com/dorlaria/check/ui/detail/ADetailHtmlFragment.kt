/*
 * Shows an HTML page in a Tencent smtt WebView, loading the URL or path from args.html. initView
 * wires the back button and registers MJavascriptInterface under the name "imagelistener". It also
 * installs HtmlWebViewClient and a chrome client that drives the progress bar and the title. When
 * a page finishes, the client injects script that gives every img element a click handler calling
 * window.imagelistener.openImage with the image src, so the registered name must match the one in
 * the script. onDestroyView destroys the WebView before the base class teardown.
 */
package com.dorlaria.check.ui.detail

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.ys.zzkp.R
import com.ys.zzkp.util.nav.NavHelper
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.AFragmentDetailHtmlBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ADetailHtmlFragment : BasePageFragment<AFragmentDetailHtmlBinding>(){

    private val args: ADetailHtmlFragmentArgs by navArgs()

    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): AFragmentDetailHtmlBinding {
        return AFragmentDetailHtmlBinding.inflate(inflater, container, false)
    }

    override fun onNavigateBack() {
        super.onNavigateBack()
        NavHelper.findNavController(this, findDestinationId())?.navigateUp()
    }

    inner class MJavascriptInterface {
        @JavascriptInterface
        fun openImage(img: String?) {
            // Moves the call onto the main dispatcher inside the fragment's lifecycle scope, so
            // queued work is cancelled with that lifecycle.
            lifecycleScope.launch(Dispatchers.Main) {


            }
        }
    }

    /**
     * 要監聽的WebViewClient
     */
    class HtmlWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // JavaScript is enabled on each page start and again on finish, so the injected script
            // can run on every page loaded into this view.
            view?.settings?.setJavaScriptEnabled(true)

            super.onPageStarted(view, url, favicon)


        }

        /**
         * 頁面加載完成
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            view?.settings?.setJavaScriptEnabled(true)
            super.onPageFinished(view, url)
            // The script runs after the page finishes, so only img elements already in the DOM at
            // that moment get click handlers.
            injectImageClickScript(view!!)
        }

        /**
         * 注入圖片點擊事件
         */
        private fun injectImageClickScript(webView: WebView) {
            // A javascript: URL runs the script inside the current page instead of navigating away
            // from it.
            webView.loadUrl(
                "javascript:(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++) { objs[i].onclick=function()  {   window.imagelistener.openImage(this.src);  } }})()"
            )
        }
    }

    override fun getPageTitle(): String {
        return ""
    }

    // Id of this fragment's destination in the navigation graph
    fun findDestinationId(): Int {
        return R.id.ADetailHtmlFragment
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.titleBar.setLeftClickListener { onNavigateBack() }
        val filePath = args.html
        binding.webView.apply {
            loadUrl(filePath)
            addJavascriptInterface(MJavascriptInterface(), "imagelistener")
            setWebViewClient(HtmlWebViewClient())
            setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(webView: WebView?, newProgress: Int) {
                    super.onProgressChanged(webView, newProgress)
                    // 100 hides the bar; any other value shows it if hidden and sets the progress,
                    // for example 40 gives a visible bar at 40.
                    if (newProgress == 100) {
                        binding.progressBar.visibility = View.GONE
                    } else {
                        if (binding.progressBar.visibility == View.GONE) {
                            binding.progressBar.visibility = View.VISIBLE
                        }
                        binding.progressBar.setProgress(newProgress)
                    }
                }

                override fun onReceivedTitle(webView: WebView?, title: String?) {
                    super.onReceivedTitle(webView, title)
                    // The title bar follows each title the page reports, replacing the empty
                    // string from getPageTitle.
                    binding.titleBar.setTitle(title!!)
                }
            })

        }
    }

    override fun onDestroyView() {
        binding.webView.destroy()
        super.onDestroyView()

    }
}
