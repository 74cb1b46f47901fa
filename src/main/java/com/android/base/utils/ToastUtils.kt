/*
 * Toasts use the application context, so callers need no Context.
 */
package com.android.base.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import com.android.base.application.BaseApplication

/** Short toasts, shown on the main thread whichever thread asks. */
object ToastUtils {

    fun show(msg: String) = onMain { Toast.makeText(BaseApplication.instance(), msg, Toast.LENGTH_SHORT).show() }

    /** Shows [msg] when there is one. */
    fun showMessage(msg: String?) {
        if (!msg.isNullOrEmpty()) show(msg)
    }

    /** A toast that shows [v] instead of a text. */
    @Suppress("DEPRECATION")
    fun showView(v: View) = onMain {
        Toast(BaseApplication.instance()).apply { view = v; duration = Toast.LENGTH_SHORT }.show()
    }

    /**
     * Toasts need a Looper thread to be made on, so every one is built on the main thread.
     */
    private fun onMain(block: () -> Unit) {
        // Called on main, it runs at once; otherwise it is posted, so it runs after the caller
        // returns.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
