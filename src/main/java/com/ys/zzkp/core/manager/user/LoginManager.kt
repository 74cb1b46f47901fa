/*
 * One shared manager whose User reads the login state live from AspSettings on every access.
 */
package com.ys.zzkp.core.manager.user

import com.dorlaria.check.realname.AspSettings

class LoginManager private constructor() {

    /** The player: logged in while the app's login flag is set. */
    class User {
        val isLogin: Boolean
            get() = AspSettings.isLogin
    }

    /**
     * Never replaced; isLogin isn't cached.
     */
    val user = User()

    companion object {
        private val manager = LoginManager()

        @JvmStatic
        fun get() = manager
    }
}
