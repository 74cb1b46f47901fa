/*
 * Queues listeners on the main thread's Handler and spaces them using a running next-free time
 * held in next. Each call to addListener reserves a slot and pushes that slot forward.
 */
package com.ys.zzkp.sys.utils

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/** Plays ads one after another: each listener fires at least GAP_MS after the one before it. */
class AdDisplayHelper {

    abstract class Listener {
        /** Plays the ad. */
        abstract fun onClick()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var next = 0L

    fun addListener(l: Listener) {
        // uptimeMillis is the clock that postAtTime expects. If three listeners are added at
        // uptime 1000, they run at 1000, 2000 and 3000, and next becomes 4000. A listener added
        // later at 5000 runs at 5000, because the gap has already passed.
        val at = maxOf(SystemClock.uptimeMillis(), next)
        next = at + GAP_MS
        handler.postAtTime({ l.onClick() }, at)
    }

    companion object {
        const val GAP_MS = 1000L
    }
}
