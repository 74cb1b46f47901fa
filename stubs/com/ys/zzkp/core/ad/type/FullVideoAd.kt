// Stand-in for the ad layer's full-screen video (the ad SDK is not served): as VideoAd, no ad is
// shown and show() reports the video watched to its end.
package com.ys.zzkp.core.ad.type

import android.app.Activity
import com.ys.zzkp.core.ad.listener.VideoListener

class FullVideoAd(listener: VideoListener) : VideoAd(listener) {
    companion object {
        @JvmStatic
        fun create(a: Activity, posName: String?, n: Int, l: VideoListener, cfg: String) = FullVideoAd(l)
    }
}
