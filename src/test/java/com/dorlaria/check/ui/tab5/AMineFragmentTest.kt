/*
 * Checks the profile tab on the third main page. A long press reveals a hidden nickname, and the
 * agreement rows open the browser and log an event. The test also covers cache clearing across
 * three folders and the header tap that opens the feedback page and then returns to the same tab.
 */
package com.dorlaria.check.ui.tab5

import android.os.Environment
import android.view.View
import com.android.base.helper.download.DownloadHelper
import com.google.android.material.tabs.TabLayout
import com.dorlaria.check.idle
import com.dorlaria.check.nav
import com.dorlaria.check.openMain
import com.dorlaria.check.page
import com.ys.zzkp.R
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.common.config.app.AgreementUrls
import com.ys.zzkp.core.user.UserSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AMineFragmentTest {

    @Test
    fun mineRevealsNicknameClearsCachesOpensLinksAndFeedback() {
        val activity = openMain(2)
        // single() fails unless exactly one AMineFragment is among the page's child fragments.
        val b = activity.page.childFragmentManager.fragments.filterIsInstance<AMineFragment>().single().binding
        assertEquals("个人中心", b.titleBar.getBind().tvTitle.text.toString())
        assertEquals(View.GONE, b.tvNickname.visibility)
        assertTrue(b.rlHeader.performLongClick())
        assertEquals(View.VISIBLE, b.tvNickname.visibility)
        assertEquals("游客${UserSession.getUserId()}", b.tvNickname.text.toString())

        for ((row, url) in listOf(b.llAgreement to AgreementUrls.userAgreementUrl(), b.llPrivacy to AgreementUrls.privacyUrl())) {
            row.performClick()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(BrowserManorActvity::class.java.name, started.component?.className)
            assertEquals(url, started.getStringExtra(BrowserManorActvity.EXTRA_URL))
        }
        // Each row tap writes one EventLogger line, in tap order.
        assertEquals(listOf("event 我的/用户协议", "event 我的/隐私政策"), ShadowLog.getLogsForTag("EventLogger").map { it.msg })

        val downloads = File(Environment.getExternalStorageDirectory(), DownloadHelper.DOWNLOAD_DIR)
        // One file goes in each place the clear covers: the internal cache, a nested folder in the
        // external cache, and the download folder.
        val files = listOf(File(activity.cacheDir, "a"), File(activity.externalCacheDir, "b/c"), File(downloads, "d.apk"))
        files.forEach { it.parentFile!!.mkdirs(); it.writeText("x") }
        b.llClearCache.performClick()
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast())
        // The toast comes at once but the files go away later, so the check polls for up to five
        // seconds.
        val until = System.currentTimeMillis() + 5000
        while (files.any { it.exists() } && System.currentTimeMillis() < until) Thread.sleep(10)
        assertFalse(files.any { it.exists() })
        // Only the files are removed, and the download folder itself is kept.
        assertTrue(downloads.isDirectory)

        b.rlHeader.performClick()
        idle()
        assertEquals(R.id.apiTestFragment, activity.nav.currentDestination?.id)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        val tabs = activity.findViewById<TabLayout>(R.id.tabLayout)
        // Going back from feedback returns to main with its three tabs and the third one still
        // selected.
        assertEquals(3 to 2, tabs.tabCount to tabs.selectedTabPosition)
    }
}
