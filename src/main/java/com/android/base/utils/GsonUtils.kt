/*
 * One shared Gson instance, reused for all parsing through gson() or fromJson.
 */
package com.android.base.utils

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    fun gson() = gson

    fun <T> fromJson(json: String, cls: Class<T>): T? = gson.fromJson(json, cls)
}
