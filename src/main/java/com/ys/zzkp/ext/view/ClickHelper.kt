/*
 * Adds a tap handler to views that can drop quick repeat taps. setOnClickListener replaces any
 * listener the view already had.
 */
package com.ys.zzkp.ext.view

import android.os.SystemClock
import android.view.View

object ClickHelper {
    private const val INTERVAL_MS = 500L

    /**
     * Runs [action] on a tap. With [flag] set, taps within INTERVAL_MS of the last one that ran
     * are dropped, so a double tap does not act twice.
     */
    fun View.singleClick(flag: Boolean = true, action: () -> Unit) {
        // Each singleClick call has its own last, so throttling applies per listener, and last
        // moves only when action runs. With taps at 0, 300 and 600 ms, the first runs, the one at
        // 300 is dropped (300 < 500), and the one at 600 runs (600 − 0 ≥ 500).
        var last: Long? = null
        setOnClickListener {
            val now = SystemClock.elapsedRealtime()
            val previous = last
            if (!flag || previous == null || now - previous >= INTERVAL_MS) {
                last = now
                action()
            }
        }
    }
}
