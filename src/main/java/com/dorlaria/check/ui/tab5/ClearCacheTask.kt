/*
 * Background task that deletes the download folder, whose path is the external storage root, then
 * the file separator, then DownloadHelper.DOWNLOAD_DIR, by passing that path to
 * GlideCacheUtil.deleteDir.
 */
package com.dorlaria.check.ui.tab5

import android.os.Environment
import com.android.base.glide.GlideCacheUtil
import com.android.base.helper.download.DownloadHelper
import com.android.base.utils.BackgroundTask
import java.io.File

class ClearCacheTask : BackgroundTask() {
    override fun execute() {
        GlideCacheUtil.getInstance()
            .deleteDir(
                Environment.getExternalStorageDirectory()
                    .toString() + File.separator + DownloadHelper.DOWNLOAD_DIR,
                false
            )
    }
}
