// Stand-in for the ad layer's video-ad callbacks (the ad SDK is not served).
package com.ys.zzkp.core.ad.listener

abstract class VideoListener {
    open fun videoComplete(num: Int) {}

    open fun videoSkipped() {}
}
