// Stand-in for the ad layer's interstitial (the ad SDK is not served): no ad is shown; show()
// reports it loaded, then closed without a click, so it never errs.
package com.ys.zzkp.core.ad.type

import android.app.Activity

class ScreenAd private constructor() {
    private var onLoaded: (() -> Unit)? = null
    private var onClose: ((Boolean) -> Unit)? = null

    fun setOnLoaded(l: () -> Unit) {
        onLoaded = l
    }

    fun setOnClose(l: (bClick: Boolean) -> Unit) {
        onClose = l
    }

    fun setOnError(l: () -> Unit) {}

    fun show() {
        onLoaded?.invoke()
        onClose?.invoke(false)
    }

    companion object {
        @JvmStatic
        fun create(a: Activity, posName: String, n: Int, cfg: String, widthDp: Int, height: Int) = ScreenAd()
    }
}
