// Stand-in for the ad SDK's error reporter (com.coohua.adsdkgroup, not served): errors are logged,
// and it never shows a tip of its own.
package com.coohua.adsdkgroup

import android.util.Log

class AdError private constructor() {
    fun hasShownTip() = false

    companion object {
        private val instance = AdError()

        @JvmStatic
        fun getInstance() = instance

        @JvmStatic
        fun report(ex: String?, msg: String?) {
            Log.w("AdError", "$ex: $msg")
        }
    }
}
