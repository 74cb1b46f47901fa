// Stand-in for the ad layer's reward report to the ad server (not served): every report is accepted
// at once and answered with what was sent.
package com.ys.zzkp.core.ad.helper

import androidx.collection.ArrayMap

object AdEventReporter {
    fun report(ext: ArrayMap<String, Any?>, cb: (result: Any?) -> Unit) = cb(ext)
}
