/*
 * Formats remaining times for countdowns.
 */
package com.android.base.util

import java.util.Locale

object TimeUtil {
    /** A remaining time as mm:ss, whole seconds rounded up. */
    fun format(millis: Long): CharSequence {
        // Adding 999 rounds up: 1001 ms shows 00:02.
        val s = (millis + 999) / 1000
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60)
    }
}
