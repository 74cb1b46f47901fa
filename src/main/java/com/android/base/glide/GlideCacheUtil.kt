/*
 * A shared instance for emptying Glide's memory caches and folders on disk.
 */
package com.android.base.glide

import com.android.base.application.BaseApplication
import com.bumptech.glide.Glide
import java.io.File

class GlideCacheUtil private constructor() {

    /** Empties Glide's memory caches; Glide asks for the main thread here. */
    fun clearMemory() {
        Glide.get(BaseApplication.instance()).clearMemory()
    }

    /** Deletes everything under [path], and the folder itself when [deleteSelf]. */
    fun deleteDir(path: String, deleteSelf: Boolean) {
        val dir = File(path)
        // A missing path or a plain file lists as null, so nothing is deleted.
        dir.listFiles()?.forEach { it.deleteRecursively() }
        // Only works once emptied; delete() fails on a non-empty folder.
        if (deleteSelf) dir.delete()
    }

    companion object {
        private val instance = GlideCacheUtil()

        @JvmStatic
        fun getInstance(): GlideCacheUtil = instance
    }
}
