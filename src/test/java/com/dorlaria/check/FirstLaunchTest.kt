package com.dorlaria.check

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import com.dorlaria.check.realname.AspSettings
import com.ys.zzkp.R
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FirstLaunchTest {

    private fun destination(activity: AppActivity): Int? {
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        return host.navController.currentDestination?.id
    }

    @Test
    fun firstRunPromptAcceptedRoutesToLoginOnce() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(R.id.aLoginFragment, destination(activity))
        assertFalse(AspSettings.isShowUserHint)
    }
}
