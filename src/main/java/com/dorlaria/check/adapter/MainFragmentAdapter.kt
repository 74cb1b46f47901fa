/*
 * Shows a fixed list of fragments as ViewPager2 pages through the shared base adapter.
 */
package com.dorlaria.check.adapter

import androidx.fragment.app.Fragment
import com.android.base.bus.base.BaseViewpage2Adapter

class MainFragmentAdapter(fragment: Fragment, fragments: List<Fragment>) :
    BaseViewpage2Adapter(fragment, fragments)
