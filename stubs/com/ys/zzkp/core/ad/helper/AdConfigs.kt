// Stand-in for the ad layer's placement configs (the ad SDK is not served): each is a placement name.
package com.ys.zzkp.core.ad.helper

object AdConfigs {
    fun screen() = "screen"

    fun fullVideo() = "full_video"

    fun video() = "video"
}
