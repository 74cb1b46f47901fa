/*
 * Stores the answer, real-name, login and user-hint flags in the "ASPData" preferences holder; the
 * real-name and login flags default to false and the hint flag to true.
 */
package com.dorlaria.check.realname

import com.ys.zzkp.storage.prefs.PrefsHolder

object AspSettings : PrefsHolder("ASPData") {
    var answer: Boolean by flagPref("answer")
    var isRealName: Boolean by booleanPref("isRealName", false)
    var isLogin: Boolean by booleanPref("isLogin", false)
    var isShowUserHint: Boolean by booleanPref("isShowUserHint", true)
}
