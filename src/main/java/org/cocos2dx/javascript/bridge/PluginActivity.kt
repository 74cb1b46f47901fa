/*
 * The game's bridge calls land here and branch to native pages through the nav host, or to the
 * calendar, the ad banner or dialogs. Navigation always goes through showPage, which clears the
 * back stack so the new page stands alone. Logout and the re-login dialog both end on the login
 * page. Methods act at once and report failure only to the log or not at all.
 */
package org.cocos2dx.javascript.bridge

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.graphics.Rect
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.alibaba.fastjson.JSON
import com.android.base.permission.PermissionChecker
import com.android.base.utils.LogUtils
import com.android.base.utils.ToastUtils
import com.android.base.utils.ViewUtils
import com.dorlaria.check.realname.AspSettings
import com.ys.zzkp.R
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.core.ad.type.BannerAd
import com.ys.zzkp.core.manager.app.CalendarReminder

/** The activity that hosts the game and answers its bridge's calls. */
open class PluginActivity : AppCompatActivity() {

    /** Opens the native page that a ne:// url names; the bridge opens the others itself. */
    fun goPage(url: String) {
        // Any other url falls through and does nothing here.
        when (url) {
            "ne://login_page" -> showPage(R.id.aLoginFragment)
            "ne://profile" -> showPage(R.id.mainFragment)
        }
    }

    /** Shows the page [id] of the nav graph in place of everything on the back stack. */
    private fun showPage(id: Int) {
        // When there is no nav host yet, the cast gives null and nothing happens.
        val host = supportFragmentManager.findFragmentById(R.id.nav_host) as? NavHostFragment
        // Popping up to nav_main inclusive empties the graph's back stack. After logout, for
        // example, back from the login page doesn't return to the main page.
        host?.navController?.navigate(id, null, NavOptions.Builder().setPopUpTo(R.id.nav_main, true).build())
    }

    /**
     * Opens the local kefu.html asset in the in-app browser page.
     */
    fun goKefu() = BrowserManorActvity.openPage(this, "file:///android_asset/kefu.html")

    /** Adds the reminder {"id", "title", "time" (ms), "minutes" (before)}; asks for the calendar first. */
    fun addEventCalendar(json: String) {
        try {
            val checker = PermissionChecker(this)
            if (!checker.isGranted(WRITE_CALENDAR) || !checker.isGranted(READ_CALENDAR)) {
                // The reminder is not added on this call. The permission result isn't handled
                // here, so the game has to call again once it is granted.
                ActivityCompat.requestPermissions(this, arrayOf(READ_CALENDAR, WRITE_CALENDAR), 0)
                return
            }
            val o = JSON.parseObject(json)
            // Missing id, time or minutes come out as 0 from fastjson's get*Value.
            CalendarReminder.add(o.getIntValue("id"), o.getString("title"), o.getLongValue("time"), o.getIntValue("minutes"))
            ToastUtils.show(getString(R.string.reminder_on))
        } catch (e: Exception) {
            // Bad JSON or a failing add ends here: it is only logged, with no toast.
            LogUtils.log("addEventCalendar: $e")
        }
    }

    fun logout() {
        // Clears the flag first, so the login page sees a logged-out user.
        AspSettings.isLogin = false
        showPage(R.id.aLoginFragment)
    }

    fun reLogin() {
        // The dialog can't be cancelled, and its only button logs out, so the user can't stay.
        AlertDialog.Builder(this).setMessage(R.string.relogin_message).setCancelable(false)
            .setPositiveButton(R.string.relogin) { _, _ -> logout() }.show()
    }

    /** The game's new-user guide is over: the native pages show again. */
    fun afterUserGuide() = ViewUtils.visible(findViewById(R.id.nav_host))

    /** The game is up: the window's blank background around it goes. */
    fun hideBackground() = window.setBackgroundDrawable(null)

    fun showBanner(posName: String?) = BannerAd.show(posName)

    fun hideBanner() = BannerAd.hide()

    /**
     * The four ints are the rect's left, top, right and bottom.
     */
    fun showAdImage(l: Int, t: Int, r: Int, b: Int, posName: String?) = BannerAd.showImage(Rect(l, t, r, b), posName)

    fun hideAdImage() = BannerAd.hideImage()
}
