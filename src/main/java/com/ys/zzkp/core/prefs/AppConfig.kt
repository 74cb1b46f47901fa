/*
 * Reads two shipped string resources through the application context each time they are asked for,
 * with no caching.
 */
package com.ys.zzkp.core.prefs

import com.ys.zzkp.R
import com.ys.zzkp.bus.application.App

/** Settings the app ships with (res/values/strings_bridge.xml). */
object AppConfig {
    fun getQqGroupKey(): String? = App.getContext().getString(R.string.qq_group_key)

    fun getFailToast(): String? = App.getContext().getString(R.string.ad_fail_toast)
}
