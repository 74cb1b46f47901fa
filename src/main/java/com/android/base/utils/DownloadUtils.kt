/*
 * Checks by base name whether DownloadHelper's folder already holds a task's file; a missing
 * folder counts as no.
 */
package com.android.base.utils

import com.android.base.helper.download.DownloadHelper

object DownloadUtils {
    /** Whether the download folder already holds the task [code]'s file (`<code>.<ext>`). */
    fun isExist(code: String?) = DownloadHelper.dir().listFiles()?.any { it.nameWithoutExtension == code } == true
}
