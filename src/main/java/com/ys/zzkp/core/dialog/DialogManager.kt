/*
 * Prompts for an invite code in a plain EditText dialog and returns the shown dialog; a blank
 * entry closes it without calling onDone.
 */
package com.ys.zzkp.core.dialog

import android.app.Activity
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.ys.zzkp.R

object DialogManager {

    /** Asks for a friend's invite code; confirming with a code runs [onDone]. */
    fun showInviteFriend(activity: Activity, onDone: () -> Unit): AlertDialog {
        // The framework's edit id lets the field be found by id on the dialog.
        val input = EditText(activity).apply { id = android.R.id.edit; setHint(R.string.invite_code_hint) }
        return AlertDialog.Builder(activity)
            .setTitle(R.string.invite_friend_title)
            .setView(input)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ -> if (input.text.isNotBlank()) onDone() }
            .show()
    }
}
