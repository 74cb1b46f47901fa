/*
 * Stores one flag under isNewUser in the "user_guide" file, and it reads true until
 * setNewUser(false) is called.
 */
package com.ys.zzkp.core.prefs

import com.ys.zzkp.storage.prefs.PrefsHolder

/** Whether the player has yet to finish the game's new-user guide. */
object UserGuide : PrefsHolder("user_guide") {
    private var flag: Boolean by booleanPref("isNewUser", true)

    fun isNewUser() = flag

    fun setNewUser(b: Boolean) {
        flag = b
    }
}
