// Stand-in for the ad SDK's page events (com.coohua.adsdkgroup, not served): each event is logged.
package com.coohua.adsdkgroup.page

import android.util.Log

object PageEvents {
    @JvmStatic
    fun onHomePage() {
        Log.i("PageEvents", "onHomePage")
    }
}
