/*
 * Builds the fragment's typed arguments from a Bundle, requiring an integer "type" entry.
 */
package com.dorlaria.check.ui.list

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Args Class for [AListFragment]
 *
 */
data class AListFragmentArgs(
  val type: Int
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): AListFragmentArgs {
      // The class loader is set on the bundle before any value is read from it.
      bundle.setClassLoader(AListFragmentArgs::class.java.classLoader)
      val __type : Int
      // The argument has no default, so a missing key throws IllegalArgumentException.
      if (bundle.containsKey("type")) {
        __type = bundle.getInt("type")
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return AListFragmentArgs(__type)
    }
  }
}
