/*
 * Builds and shows the privacy and agreement dialogs, returning the shown AlertDialog so callers
 * can dismiss it. Neither can be cancelled by back or outside taps, so a button is the only way
 * out.
 */
package com.ys.zzkp.common.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.ys.zzkp.R

object DialogManager {

    /**
     * The privacy dialog's two links call these; the dialog stays open while the linked page
     * shows.
     */
    interface OnAgreementClickListener {
        fun onPrivacyClick()
        fun onUserAgreementClick()
    }

    /**
     * The first-launch privacy prompt: two links, accept (runs [onAccept]) and decline (closes the
     * activity). It can't be dismissed otherwise.
     */
    fun showPrivacyDialog(activity: Activity, l: OnAgreementClickListener, onAccept: () -> Unit): AlertDialog {
        // Inflated with no parent, since AlertDialog attaches it through setView.
        val view = LayoutInflater.from(activity).inflate(R.layout.dialog_privacy, null)
        view.findViewById<View>(R.id.tvPrivacy).setOnClickListener { l.onPrivacyClick() }
        // The layout must hold tvPrivacy and tvUserAgreement; a missing id gives null here, and
        // setting the listener then throws.
        view.findViewById<View>(R.id.tvUserAgreement).setOnClickListener { l.onUserAgreementClick() }
        return AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_title)
            .setView(view)
            .setCancelable(false)
            .setPositiveButton(R.string.agree) { _, _ -> onAccept() }
            .setNegativeButton(R.string.disagree) { _, _ -> activity.finish() }
            .show()
    }

    /** Asks to accept the agreement; [cb] gets true when the user cancels. */
    fun showAgreementConfirmDialog(activity: Activity, cb: (cancelled: Boolean) -> Unit): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(R.string.privacy_title)
            .setMessage(R.string.agreement_confirm)
            .setCancelable(false)
            .setPositiveButton(R.string.agree) { _, _ -> cb(false) }
            .setNegativeButton(R.string.cancel) { _, _ -> cb(true) }
            .show()
}
