package com.android.base.net.error

/** A failed request, carrying what went wrong. */
class NetError(cause: Throwable) : Exception(cause.message, cause)
