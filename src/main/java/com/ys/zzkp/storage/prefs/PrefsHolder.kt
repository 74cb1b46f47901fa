/*
 * Lets subclasses declare Boolean properties stored in a private SharedPreferences file.
 * booleanPref returns a delegate whose getter reads the key with a default and whose setter writes
 * the value with apply; flagPref is the same delegate with a default of false. The file is looked
 * up again on every read or write, and the holder keeps no reference to it.
 */
package com.ys.zzkp.storage.prefs

import android.content.Context
import android.content.SharedPreferences
import com.ys.zzkp.bus.application.App
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Boolean settings kept in the SharedPreferences file [prefsName], read and written through
 * property delegates.
 */
abstract class PrefsHolder(private val prefsName: String) {

    private val prefs: SharedPreferences
        get() = App.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE)

    protected fun flagPref(key: String): ReadWriteProperty<Any?, Boolean> = booleanPref(key, false)

    protected fun booleanPref(key: String, default: Boolean): ReadWriteProperty<Any?, Boolean> =
        object : ReadWriteProperty<Any?, Boolean> {
            override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
                prefs.getBoolean(key, default)

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) {
                // apply updates the in-memory values at once and writes to disk in the background,
                // so a read straight after a write already sees the new value.
                prefs.edit().putBoolean(key, value).apply()
            }
        }
}
