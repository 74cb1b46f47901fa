/*
 * Empties the app's internal and external cache folders, keeping the folders themselves.
 */
package com.ys.zzkp.core.config.app

import com.ys.zzkp.bus.application.App
import java.io.File

/** The app's own caches: data in its cache folder, files in its external cache folder. */
class CacheHelper private constructor() {

    fun clearData() = empty(App.getContext().cacheDir)

    fun clearFiles() = empty(App.getContext().externalCacheDir)

    private fun empty(dir: File?) {
        // externalCacheDir is null when external storage isn't available; nothing happens then.
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }

    companion object {
        private val instance = CacheHelper()

        @JvmStatic
        fun getInstance(): CacheHelper = instance
    }
}
