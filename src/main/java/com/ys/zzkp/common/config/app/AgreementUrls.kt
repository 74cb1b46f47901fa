/*
 * Local asset URLs for the agreement pages, loadable in a WebView such as BrowserManorActvity's.
 */
package com.ys.zzkp.common.config.app

/** The user agreement and privacy policy, shipped as pages in the app's assets. */
object AgreementUrls {
    fun userAgreementUrl(): String = "file:///android_asset/user_agreement.html"

    fun privacyUrl(): String = "file:///android_asset/privacy.html"
}
