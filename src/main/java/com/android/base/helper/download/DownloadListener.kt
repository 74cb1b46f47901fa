/*
 * Steps DownloadHelper reports: onReady with the length, onLoading after each read, and finally
 * onSuccess or onFailure.
 */
package com.android.base.helper.download

import java.io.File

interface DownloadListener {

    /** A download's steps, each on the main thread. */
    abstract class Callback {
        abstract fun onReady(contentLength: Long)
        abstract fun onLoading(current: Long, total: Long)
        abstract fun onFailure(msg: String)
        abstract fun onSuccess(file: File)
    }
}
