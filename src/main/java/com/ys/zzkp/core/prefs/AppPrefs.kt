/*
 * Keeps one string setting in the private "app_prefs" file and looks the file up again on each
 * access. Writes use apply, so they reach disk in the background.
 */
package com.ys.zzkp.core.prefs

import android.content.Context
import com.ys.zzkp.bus.application.App

object AppPrefs {
    private val prefs get() = App.getContext().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /** The player's city as the game gets it (URL-encoded); "" until the server told it. */
    var city: String
        get() = prefs.getString("city", "")!!
        set(value) = prefs.edit().putString("city", value).apply()
}
