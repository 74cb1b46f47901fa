/*
 * Builds a new mutable map on every call, so a caller can add or change headers without affecting
 * any other request.
 */
package com.ys.zzkp.core.network.api.common

import com.ys.zzkp.bus.application.App

/** The headers every API request carries. */
object HeaderFactory {
    fun createHeaders(): MutableMap<String, Any> = mutableMapOf(
        "Accept" to "application/json",
        "os" to "android",
        "pkg" to App.getContext().packageName,
    )
}
