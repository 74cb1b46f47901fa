/*
 * Wraps an AlertDialog that show() displays at creation; agreeing calls whatever listener was set
 * by then.
 */
package com.ys.zzkp.common.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.ys.zzkp.R

/** The agreement asked before the real-name check: its text, agree (runs the listener) and disagree. */
class AgreementDialog private constructor(activity: Activity) {
    /**
     * Read when agree is tapped, so setting it after show() still works.
     */
    private var onAgree: (() -> Unit)? = null
    /**
     * Not cancelable, so back and outside taps don't close it; disagree just dismisses with no
     * callback.
     */
    private val dialog = AlertDialog.Builder(activity)
        .setTitle(R.string.realname_agreement_title)
        .setMessage(R.string.realname_agreement_message)
        .setCancelable(false)
        .setPositiveButton(R.string.agree) { _, _ -> onAgree?.invoke() }
        .setNegativeButton(R.string.disagree, null)
        .create()

    fun isShowing(): Boolean = dialog.isShowing

    fun setOnAgreeListener(l: () -> Unit) {
        onAgree = l
    }

    companion object {
        fun show(activity: Activity): AgreementDialog = AgreementDialog(activity).apply { dialog.show() }
    }
}
