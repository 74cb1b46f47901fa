/*
 * Downloads a URL on a new thread into a file under the external download folder, posting every
 * step to a Callback on the main thread. Any exception, a non-200 status included, ends in
 * onFailure. fileOf picks the target name, and other code uses it to find the file.
 */
package com.android.base.helper.download

import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Downloads over HTTP into the download folder, named by the URL's last path segment. */
class DownloadHelper private constructor() {

    fun download(url: String, callback: DownloadListener.Callback) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val conn = URL(url).openConnection() as HttpURLConnection
                if (conn.responseCode != HttpURLConnection.HTTP_OK) throw IOException("HTTP ${conn.responseCode}")
                // This is -1 when the server sends no length; onReady and onLoading then get -1 as
                // total.
                val total = conn.contentLengthLong
                main.post { callback.onReady(total) }
                // mkdirs creates the download folder on first use; an existing file of the same
                // name is overwritten.
                val file = fileOf(url).apply { parentFile!!.mkdirs() }
                var current = 0L
                conn.inputStream.use { input ->
                    file.outputStream().use { out ->
                        val buf = ByteArray(8192)
                        while (true) {
                            val n = input.read(buf)
                            if (n < 0) break
                            out.write(buf, 0, n)
                            current += n
                            // Copied into a val so each posted lambda reports the count at its own
                            // read, not the final one.
                            val done = current
                            main.post { callback.onLoading(done, total) }
                        }
                    }
                }
                // Only checked when a length was given, so 1000 bytes of a declared 2048 goes to
                // onFailure.
                if (total >= 0 && current != total) throw IOException("cut short at $current of $total")
                main.post { callback.onSuccess(file) }
            } catch (e: Exception) {
                main.post { callback.onFailure(e.toString()) }
            }
        }.start()
    }

    companion object {
        /** Under the external storage root: the app's own files folder there. */
        const val DOWNLOAD_DIR = "Android/data/com.ys.zzkp/files/download"

        private val helper = DownloadHelper()

        @JvmStatic
        fun instance() = helper

        @JvmStatic
        fun dir() = File(Environment.getExternalStorageDirectory(), DOWNLOAD_DIR)

        /** Where [url] is fetched to: the download folder, under the URL's last path segment. */
        fun fileOf(url: String) = File(dir(), Uri.parse(url).lastPathSegment ?: "download")
    }
}
