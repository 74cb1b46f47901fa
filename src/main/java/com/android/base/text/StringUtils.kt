/*
 * Null-tolerant emptiness checks: null and "" both count as empty.
 */
package com.android.base.text

object StringUtils {
    fun isEmpty(s: CharSequence?) = s.isNullOrEmpty()

    fun isNotEmpty(s: CharSequence?) = !s.isNullOrEmpty()
}
