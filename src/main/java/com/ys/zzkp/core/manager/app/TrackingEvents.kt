/*
 * Analytics events recorded only as info-level log lines.
 */
package com.ys.zzkp.core.manager.app

import android.util.Log

/** Analytics: each event is written to the log under the tag "EventLogger". */
object TrackingEvents {
    object EventLogger {
        private const val TAG = "EventLogger"

        /**
         * Logged as event category/name, for example "event home/open".
         */
        fun onEvent(category: String, name: String) {
            Log.i(TAG, "event $category/$name")
        }

        fun pageView(page: String?, uri: String?) {
            // A null page or uri prints as the word null.
            Log.i(TAG, "pageView $page $uri")
        }

        fun elementClick(page: String?, name: String?, uri: String?) {
            Log.i(TAG, "elementClick $page/$name $uri")
        }
    }
}
