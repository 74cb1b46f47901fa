// Stand-in for the ad layer's banner and image ads (the ad SDK is not served): no ad is shown; each
// call is logged.
package com.ys.zzkp.core.ad.type

import android.graphics.Rect
import android.util.Log

object BannerAd {
    fun show(posName: String?) = log("banner $posName")

    fun hide() = log("banner hidden")

    fun showImage(bounds: Rect, posName: String?) = log("image $posName at $bounds")

    fun hideImage() = log("image hidden")

    private fun log(msg: String) {
        Log.i("BannerAd", msg)
    }
}
