/*
 * Holds the splash page's two exits, to login and to main, as argument-free directions chosen by
 * routeNext.
 */
package com.dorlaria.check.ui.splash

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ys.zzkp.R

class SplashRouteDirections {
    companion object {
        fun toLoginAction(): NavDirections = ActionOnlyNavDirections(R.id.action_aSplashFragment_to_aLoginFragment)
        fun toMainAction(): NavDirections = ActionOnlyNavDirections(R.id.action_aSplashFragment_to_mainFragment)
    }
}
