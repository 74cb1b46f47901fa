/*
 * Clears the X5 WebViews' cached data with one QbSdk call, given any Context.
 */
package com.android.base.x5

import android.content.Context
import com.tencent.smtt.sdk.QbSdk

object X5WebUtils {

    /** Clears the web views' caches through the X5 package; [flag] also clears their cookies. */
    fun clearCache(ctx: Context, flag: Boolean) {
        QbSdk.clearAllWebViewCache(ctx, flag)
    }
}
