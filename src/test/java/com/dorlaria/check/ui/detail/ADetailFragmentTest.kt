/*
 * Opens the detail page twice from the login page, once with and once without a second value in
 * LocalDataBean. It checks the title and whether the title bar's right button shows. It also
 * checks that both system back and the bar's back return to login.
 */
package com.dorlaria.check.ui.detail

import android.view.View
import androidx.core.os.bundleOf
import com.dorlaria.check.data.LocalDataBean
import com.dorlaria.check.idle
import com.dorlaria.check.nav
import com.dorlaria.check.openPage
import com.dorlaria.check.page
import com.ys.zzkp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ADetailFragmentTest {

    @Test
    fun detailShowsTitleAndRightButtonOnlyWithScenicSpot() {
        // The second LocalDataBean value makes the title bar's right button visible.
        val activity = openPage(R.id.ADetailFragment, bundleOf("data" to LocalDataBean("画龙点睛", "龙门石窟")))
        var b = (activity.page as ADetailFragment).binding
        assertEquals("画龙点睛", b.tvTitle.text.toString())
        assertEquals(View.VISIBLE, b.titleBar.getBind().tvRight.visibility)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(R.id.aLoginFragment, activity.nav.currentDestination?.id)

        // With only one value this time, the right button is GONE.
        activity.nav.navigate(R.id.ADetailFragment, bundleOf("data" to LocalDataBean("守株待兔")))
        idle()
        b = (activity.page as ADetailFragment).binding
        assertEquals(View.GONE, b.titleBar.getBind().tvRight.visibility)
        // The title bar's back view leaves the page just as system back did.
        b.titleBar.getBind().tvBack.performClick()
        idle()
        assertEquals(R.id.aLoginFragment, activity.nav.currentDestination?.id)
    }
}
