/*
 * Adds status bar flags to a view, ORing them in so flags already set stay set.
 */
package com.android.base.util

import android.view.View

/** Status bar styling, set through the system UI flags of a view of the page. */
@Suppress("DEPRECATION")
object StatusBarUtils {

    /** Lays the page out under the status bar. */
    fun setFullScreenState(v: View) {
        // LAYOUT_STABLE keeps the reported insets steady while bars show or hide.
        v.systemUiVisibility = v.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /** Dark status bar icons, for a light page. */
    fun setLightStatusBar(v: View) {
        v.systemUiVisibility = v.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
