/*
 * Opens the about page from the login page and checks its texts. It also checks that each legal
 * link starts the in-app browser with its url, and that back returns to login.
 */
package com.dorlaria.check.ui.about

import com.dorlaria.check.idle
import com.dorlaria.check.nav
import com.dorlaria.check.openPage
import com.dorlaria.check.page
import com.ys.zzkp.R
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.common.config.app.AgreementUrls
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Test
    fun aboutShowsNameVersionLinksAndGoesBack() {
        val activity = openPage(R.id.aboutFragment)
        val b = (activity.page as AboutFragment).binding
        assertEquals("关于", b.tvTitle.text.toString())
        assertEquals("版本号: 1.0.9", b.tvVersion.text.toString())
        assertEquals("成语大闯关", b.tvAppName.text.toString())
        for ((link, url) in listOf(b.tvUserAgreement to AgreementUrls.userAgreementUrl(), b.tvPrivacyPolicy to AgreementUrls.privacyUrl())) {
            link.performClick()
            // nextStartedActivity takes the intent off the queue, so each round sees only its own
            // link's start.
            assertEquals(url, shadowOf(activity).nextStartedActivity.getStringExtra(BrowserManorActvity.EXTRA_URL))
        }
        b.tvBack.performClick()
        idle()
        // openPage navigated from the login page, so the back button returns there.
        assertEquals(R.id.aLoginFragment, activity.nav.currentDestination?.id)
    }
}
