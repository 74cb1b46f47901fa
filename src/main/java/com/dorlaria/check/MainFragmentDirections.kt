/*
 * Navigation actions from the main fragment; each returns NavDirections to pass to
 * NavController.navigate, with no arguments.
 */
package com.dorlaria.check

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ys.zzkp.R

class MainFragmentDirections private constructor() {
  public companion object Factory {
    /** Main page → feedback page (apiTestFragment). */
    public fun actionMainToPush(): NavDirections =
        ActionOnlyNavDirections(R.id.action_mainFragment_to_apiTestFragment)
  }
}
