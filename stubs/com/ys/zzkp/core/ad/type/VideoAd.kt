// Stand-in for the ad layer's rewarded video (the ad SDK is not served): no ad is shown; show()
// reports the video watched to its end (one reward) through the listener, so it never fails or
// closes early.
package com.ys.zzkp.core.ad.type

import android.app.Activity
import android.util.Log
import com.ys.zzkp.core.ad.listener.VideoListener

open class VideoAd(private val listener: VideoListener) {

    fun setOnFailure(l: (errMsg: String) -> Unit) {}

    fun setOnClose(l: () -> Unit) {}

    fun show(toast: String) {
        Log.i("VideoAd", "no ad shown ($toast)")
        listener.videoComplete(1)
    }

    companion object {
        @JvmStatic
        fun create(a: Activity, posName: String?, n: Int, l: VideoListener, cfg: String) = VideoAd(l)
    }
}
