/*
 * Sends the app's share text straight to a WeChat activity by explicit component, skipping the
 * chooser.
 */
package com.ys.zzkp.core.manager.app

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import com.ys.zzkp.R

class ShareManager private constructor() {

    /** Shares the app's text through WeChat: "wechat" to a friend, anything else to moments. */
    fun share(activity: Activity, channel: String) {
        // Exact match only: "WeChat" or "moments" both go to the timeline page.
        val page = if (channel == "wechat") "ShareImgUI" else "ShareToTimeLineUI"
        // With WeChat not installed no activity matches, and startActivity throws
        // ActivityNotFoundException.
        activity.startActivity(Intent(Intent.ACTION_SEND).setType("text/plain")
            .setComponent(ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.$page"))
            .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text)))
    }

    companion object {
        private val manager = ShareManager()

        @JvmStatic
        fun get() = manager
    }
}
