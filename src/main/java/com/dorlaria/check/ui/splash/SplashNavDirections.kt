/*
 * Wraps the login page's action to main as navigation directions with no arguments.
 */
package com.dorlaria.check.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ys.zzkp.R

class SplashNavDirections {
    companion object {
        fun toMainAction(): NavDirections = ActionOnlyNavDirections(R.id.action_aLoginFragment_to_mainFragment2)
    }
}
