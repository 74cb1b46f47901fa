/*
 * Launches the app on the main page through openMain and checks the bottom tabs. It checks their
 * texts and icons, that selecting a tab moves the pager and marks only that tab, and that back
 * leaves the app.
 */
package com.dorlaria.check

import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ys.zzkp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class PlanAFragmentTest {

    @Test
    fun tabsShowTheirPagesMarkTheChosenOneAndBackFinishes() {
        val a = openMain()
        assertEquals(R.id.mainFragment, a.nav.currentDestination?.id)
        // A logged-in, real-named user with the hint off gets no dialog at start.
        assertNull(ShadowDialog.getLatestDialog())
        val tabs = a.findViewById<TabLayout>(R.id.tabLayout)
        // Both helpers go through each tab's custom view, so they fail if a tab lacks one.
        fun text(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tabText)
        fun icon(i: Int) = tabs.getTabAt(i)!!.customView!!.findViewById<ImageView>(R.id.ivIcon)
        assertEquals(listOf("首页", "成语", "我的"), (0..2).map { text(it).text.toString() })
        // createdFromResId tells which drawable resource each icon was made from.
        assertEquals(listOf(R.drawable.a_tab_home, R.drawable.a_tab_idiom, R.drawable.a_tab_mine), (0..2).map { shadowOf(icon(it).drawable).createdFromResId })

        tabs.getTabAt(2)!!.select()
        idle()
        assertEquals(2, a.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        // A tab counts as marked only if both its text and its icon are selected.
        assertEquals(listOf(false, false, true), (0..2).map { text(it).isSelected && icon(it).isSelected })
        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(1, a.findViewById<ViewPager2>(R.id.viewPager).currentItem)
        assertEquals(listOf(false, true, false), (0..2).map { text(it).isSelected && icon(it).isSelected })

        a.onBackPressedDispatcher.onBackPressed()
        // From the main page, back finishes the activity rather than popping a page.
        assertTrue(a.isFinishing)
    }
}
