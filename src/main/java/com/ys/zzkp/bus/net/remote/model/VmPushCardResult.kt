/*
 * Read-only view of the check's reply.
 */
package com.ys.zzkp.bus.net.remote.model

import com.ys.zzkp.bus.net.model.BaseVm

/** The real-name check's answer, {"code": 0 on a match, "message": "..."}. */
class VmPushCardResult : BaseVm() {
    /**
     * This is -1 until a code is parsed, so a reply without a code is never a success.
     */
    private var code: Int = -1
    private var message: String? = null

    fun getMessage(): String? = message

    fun isSuccess(): Boolean = code == 0

    override fun toString() = "VmPushCardResult(code=$code, message=$message)"
}
