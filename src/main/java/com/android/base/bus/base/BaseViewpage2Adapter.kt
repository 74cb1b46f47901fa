/*
 * Serves a fixed list of fragments to a ViewPager2: the page count is the list size and position n
 * shows the list's nth fragment, so list order is page order.
 */
package com.android.base.bus.base

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

open class BaseViewpage2Adapter(fragment: Fragment, private val fragments: List<Fragment>) :
  FragmentStateAdapter(fragment) {
  private val validFragmentIds = HashSet<Int>()

  override fun getItemCount(): Int {
    return fragments.size
  }

  override fun getItemId(position: Int): Long {
    return super.getItemId(position)
  }
  override fun createFragment(position: Int): Fragment {
    return fragments[position]
  }
}
