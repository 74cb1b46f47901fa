// Stand-in for the ad layer's withdrawal report (com.ys.zzkp.core.ad sits on the ad SDK, not served):
// the report is logged.
package com.ys.zzkp.core.ad

import android.util.Log

object WithdrawReporter {
    fun report(type: String, n: Int) {
        Log.i("WithdrawReporter", "$type $n")
    }
}
