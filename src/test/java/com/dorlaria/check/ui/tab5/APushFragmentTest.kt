/*
 * Covers the feedback page opened on its own. Whitespace-only text is refused with a toast and the
 * page stays, while real text is submitted and leaves for the login page. The back button leaves
 * the same way.
 */
package com.dorlaria.check.ui.tab5

import com.dorlaria.check.idle
import com.dorlaria.check.nav
import com.dorlaria.check.openPage
import com.dorlaria.check.page
import com.ys.zzkp.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class APushFragmentTest {

    @Test
    fun blankFeedbackIsRefusedTextIsSubmittedAndBackLeaves() {
        val activity = openPage(R.id.apiTestFragment)
        var b = (activity.page as APushFragment).binding
        assertEquals("建议反馈", b.titleBar.getBind().tvTitle.text.toString())
        // Spaces and a newline count as empty.
        b.etContent.setText("  \n ")
        b.tvSubmit.performClick()
        idle(600)
        assertEquals("请输入您的反馈建议", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.apiTestFragment, activity.nav.currentDestination?.id)
        b.etContent.setText("题目再多一些")
        b.tvSubmit.performClick()
        idle()
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.aLoginFragment, activity.nav.currentDestination?.id)

        activity.nav.navigate(R.id.apiTestFragment)
        idle()
        // Navigating again creates a new fragment, so the old binding no longer points at the
        // views on screen.
        b = (activity.page as APushFragment).binding
        b.titleBar.getBind().tvBack.performClick()
        idle()
        assertEquals(R.id.aLoginFragment, activity.nav.currentDestination?.id)
    }
}
