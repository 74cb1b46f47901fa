/*
 * Finds a NavController for a fragment and hands it out only if the fragment's page is still the
 * current destination. Callers can then skip navigation instead of crashing.
 */
package com.ys.zzkp.util.nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

object NavHelper {

    /**
     * The NavController of the fragment's host, but only while [id] is its current destination:
     * an action then starts where it is defined. Null otherwise, or when there is no host.
     */
    fun findNavController(f: Fragment, id: Int): NavController? {
        val controller = try {
            // Throws IllegalStateException when the fragment has no NavController, as for a
            // fragment not under a nav host.
            NavHostFragment.findNavController(f)
        } catch (e: IllegalStateException) {
            return null
        }
        // A second quick tap, arriving after the first already navigated, gets null. Callers use
        // ?. and the duplicate action is dropped.
        return if (controller.currentDestination?.id == id) controller else null
    }
}
