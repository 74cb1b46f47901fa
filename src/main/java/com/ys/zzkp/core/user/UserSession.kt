/*
 * Hands out a guest id that persists across runs, kept in the private "user" preferences file.
 */
package com.ys.zzkp.core.user

import android.content.Context
import com.ys.zzkp.bus.application.App
import kotlin.random.Random

object UserSession {
    private const val KEY = "userId"

    /** The guest's id: eight digits, made on first use and kept from then on. */
    fun getUserId(): String {
        val prefs = App.getContext().getSharedPreferences("user", Context.MODE_PRIVATE)
        // The upper bound is exclusive, so ids run from 10000000 to 99999999 and always have eight
        // digits. A new id is returned at once while apply saves it in the background.
        return prefs.getString(KEY, null)
            ?: Random.nextInt(10000000, 100000000).toString().also { prefs.edit().putString(KEY, it).apply() }
    }
}
