/*
 * Covers the launch flow up to the main page: the first-run consent prompt, its agreement links,
 * and the login button with and without the agreement checkbox ticked. Each test starts the app
 * through launch() and reads the navigation destination only after idling the main looper. It also
 * checks the saved AspSettings flags, which carry over from one launch to the next within a test.
 */
package com.dorlaria.check.ui.splash

import android.content.DialogInterface
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import com.dorlaria.check.idle
import com.dorlaria.check.launch
import com.dorlaria.check.nav
import com.dorlaria.check.realname.AspSettings
import com.tencent.smtt.sdk.WebView
import com.ys.zzkp.R
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.common.config.app.AgreementUrls
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SplashLoginTest {

    private fun destination(activity: AppActivity): Int? {
        // Idling first lets navigation queued by a tap run, so the destination read is the one the
        // tap led to.
        idle()
        return activity.nav.currentDestination?.id
    }

    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun firstRunPromptAcceptedRoutesToLoginAndIsNotShownAgain() {
        val first = launch()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(R.id.aLoginFragment, destination(first))
        assertFalse(AspSettings.isShowUserHint)

        // Clearing the shadow's dialog record makes the null check below prove that the second
        // launch shows no prompt at all, not just no newer one.
        ShadowDialog.reset()
        val second = launch()
        assertEquals(R.id.aLoginFragment, destination(second))
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun promptLinksOpenTheAgreementPagesInTheBrowser() {
        val activity = launch()
        latestDialog().findViewById<View>(R.id.tvUserAgreement)!!.performClick()
        // nextStartedActivity takes intents off a queue, so the next call sees the privacy link's
        // intent and not this one again.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserManorActvity::class.java.name, intent.component!!.className)
        assertEquals(AgreementUrls.userAgreementUrl(), intent.getStringExtra(BrowserManorActvity.EXTRA_URL))
        latestDialog().findViewById<View>(R.id.tvPrivacy)!!.performClick()
        assertEquals(AgreementUrls.privacyUrl(), shadowOf(activity).nextStartedActivity.getStringExtra(BrowserManorActvity.EXTRA_URL))

        // Starting the browser from the captured intent checks that the URL extra is what the page
        // actually loads.
        val browser = Robolectric.buildActivity(BrowserManorActvity::class.java, intent).setup().get()
        val web = browser.findViewById<WebView>(R.id.webView)
        assertEquals(AgreementUrls.userAgreementUrl(), shadowOf(web.view as android.webkit.WebView).lastLoadedUrl)
        assertTrue(browser.findViewById<View>(R.id.titleBar).isShown)
    }

    @Test
    fun loginTickedOpensMainAndIsSaved() {
        // Marking the prompt as seen lets launch() reach the login page without a dialog in the
        // way.
        AspSettings.isShowUserHint = false
        val activity = launch()
        activity.findViewById<CheckBox>(R.id.cb).isChecked = true
        activity.findViewById<View>(R.id.tvLogin).performClick()
        assertEquals(R.id.mainFragment, destination(activity))
        assertTrue(AspSettings.isLogin)
    }

    @Test
    fun loginUntickedAsksCancelStaysConfirmTicksAndGoesOn() {
        AspSettings.isShowUserHint = false
        val activity = launch()
        assertEquals(R.id.aLoginFragment, destination(activity))
        activity.findViewById<View>(R.id.tvLogin).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertEquals(R.id.aLoginFragment, destination(activity))
        assertFalse(AspSettings.isLogin)
        // Lets time pass before the second tap on the login button.
        idle(600)
        val cb = activity.findViewById<CheckBox>(R.id.cb)
        activity.findViewById<View>(R.id.tvLogin).performClick()
        // Confirming the dialog ticks the checkbox itself and carries on with the login, as the
        // asserts below show.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(R.id.mainFragment, destination(activity))
        assertTrue(cb.isChecked)
        assertTrue(AspSettings.isLogin)
    }
}
