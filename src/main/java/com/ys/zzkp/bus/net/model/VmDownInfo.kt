package com.ys.zzkp.bus.net.model

/** A download task from the game: what to fetch, how to show it, and a hook for when it is done. */
class VmDownInfo {
    var taskId: String = ""
    var code: String? = null
    var url: String = ""
    var title: String? = null
    var iconUrl: String? = null

    @Transient
    private var onSuccess: (() -> Unit)? = null

    fun setOnSuccess(l: () -> Unit) {
        onSuccess = l
    }

    fun onDownloaded() {
        onSuccess?.invoke()
    }
}
