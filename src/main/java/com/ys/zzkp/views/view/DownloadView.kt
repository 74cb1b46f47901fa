/*
 * A dialog holding the views of a download that back and outside taps can't cancel. Callers set
 * the title, icon and progress, and call show and dismiss themselves. Views are looked up again on
 * each call.
 */
package com.ys.zzkp.views.view

import android.content.Context
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ys.zzkp.R
import java.net.URL

/** A download's progress: its icon, title and percent in a dialog. */
class DownloadView(context: Context) {
    private val view = LayoutInflater.from(context).inflate(R.layout.layout_download_view, null)
    /**
     * With setCancelable(false), only dismiss() closes it.
     */
    private val dialog = AlertDialog.Builder(context).setView(view).setCancelable(false).create()

    fun setTitle(title: String?) {
        view.findViewById<TextView>(R.id.tv_download_title).text = title
    }

    /** Loads the icon from [url] off the main thread. */
    fun setIcon(url: String?) {
        // A null or empty url leaves the current image unchanged.
        if (url.isNullOrEmpty()) return
        val icon = view.findViewById<ImageView>(R.id.iv_download_icon)
        Thread {
            // Any failure gives null and the icon stays as it is: a bad url, a network error or
            // undecodable data. use closes the stream.
            val bitmap = try { URL(url).openStream().use(BitmapFactory::decodeStream) } catch (e: Exception) { null }
            // post runs the set on the UI thread, where views may be touched.
            if (bitmap != null) icon.post { icon.setImageBitmap(bitmap) }
        }.start()
    }

    fun show() = dialog.show()

    fun setProgress(p: Int) {
        view.findViewById<ProgressBar>(R.id.pb_download).progress = p
        // p is shown as given; for example, 42 shows "42%".
        view.findViewById<TextView>(R.id.tv_download_progress).text = "$p%"
    }

    fun dismiss() = dialog.dismiss()
}
