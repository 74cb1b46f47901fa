/*
 * Builds NavDirections for the navigation component: one action carries an Int under the Bundle
 * key "type", the other carries no arguments.
 */
package com.dorlaria.check

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ys.zzkp.R

class PlanAFragmentDirections private constructor() {
  public companion object Factory {
    public fun actionPlanAFragmentToAListFragment(type: Int): NavDirections {
      return ActionPlanAFragmentToAListFragment(type)
    }

    public fun actionOnly(): NavDirections = ActionOnlyNavDirections(R.id.action_only)
  }

  /**
   * As a data class, two instances with the same type are equal.
   */
  private data class ActionPlanAFragmentToAListFragment(
    public val type: Int,
  ) : NavDirections {
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the argument name the destination reads.
        result.putInt("type", this.type)
        return result
      }

    public override fun getActionId(): Int = R.id.action_planAFragment_to_aListFragment

    public override fun toString(): String =
        "ActionPlanAFragmentToAListFragment(type=$type)"
  }

}
