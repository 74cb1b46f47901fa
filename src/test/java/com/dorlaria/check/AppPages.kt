package com.dorlaria.check

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.dorlaria.check.realname.AspSettings
import com.ys.zzkp.R
import org.cocos2dx.javascript.AppActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper; [ms] moves the clock on too (taps closer than 500 ms count as one). */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

val AppActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

/** The page the nav host shows. */
val AppActivity.page: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()

/** Starts the app as a logged-out user past the first-run prompt (it lands on login), then opens [id]. */
fun openPage(id: Int, args: Bundle? = null, before: (AppActivity) -> Unit = {}): AppActivity {
    AspSettings.isShowUserHint = false
    val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    idle()
    before(activity)
    activity.nav.navigate(id, args)
    idle()
    return activity
}
