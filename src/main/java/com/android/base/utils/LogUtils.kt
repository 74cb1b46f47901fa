/*
 * Debug logging, under the tag zzkp unless a tag is given.
 */
package com.android.base.utils

import android.util.Log

object LogUtils {
    private const val TAG = "zzkp"

    fun log(msg: String) = log(TAG, msg)

    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
