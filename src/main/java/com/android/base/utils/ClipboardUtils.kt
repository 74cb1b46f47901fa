/*
 * Puts plain text on the system clipboard through the application context, so callers need no
 * Context of their own.
 */
package com.android.base.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.android.base.application.BaseApplication

object ClipboardUtils {
    fun copy(text: String) {
        val clipboard = BaseApplication.instance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
