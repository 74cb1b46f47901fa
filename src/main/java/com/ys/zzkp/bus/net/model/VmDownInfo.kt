/*
 * A download task's fields plus a success hook held only in memory.
 */
package com.ys.zzkp.bus.net.model

import com.android.base.helper.download.DownloadHelper
import java.io.File

/** A download task from the game: what to fetch, how to show it, and a hook for when it is done. */
class VmDownInfo {
    var taskId: String = ""
    var code: String? = null
    var url: String = ""
    var title: String? = null
    var iconUrl: String? = null

    /**
     * Gson skips transient fields, so the hook never goes to or comes from JSON.
     */
    @Transient
    private var onSuccess: (() -> Unit)? = null

    fun setOnSuccess(l: () -> Unit) {
        onSuccess = l
    }

    /** Keeps the fetched file under the task's code (`<code>.<ext>`), where DownloadUtils.isExist looks. */
    fun onDownloaded() {
        // For code A1, game.apk becomes A1.apk in the same folder; the hook runs whether or not
        // renaming succeeds.
        DownloadHelper.fileOf(url).let { it.renameTo(File(it.parentFile, "$code.${it.extension}")) }
        onSuccess?.invoke()
    }
}
