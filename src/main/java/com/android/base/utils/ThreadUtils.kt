/*
 * Runs BackgroundTask work on one shared background thread.
 */
package com.android.base.utils

import java.util.concurrent.Executors

/** Work to run off the caller's thread through ThreadUtils. */
abstract class BackgroundTask {
    abstract fun execute()
}

object ThreadUtils {
    /**
     * There is one thread, so a slow task delays every task queued after it.
     */
    private val executor = Executors.newSingleThreadExecutor()

    /** Runs [task] on a background thread, one task after another. */
    fun execute(task: BackgroundTask) {
        executor.execute { task.execute() }
    }
}
