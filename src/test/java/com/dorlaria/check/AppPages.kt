/*
 * Shared helpers for the Robolectric tests. launch builds AppActivity from a clean database state,
 * and openMain and openPage set the stored settings first so the app lands where the test wants.
 * idle and waitFor drive the main looper, whose clock only moves when told to. The extension
 * properties reach the nav controller and the fragment on screen.
 */
package com.dorlaria.check

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.room.RoomDatabase
import com.dorlaria.check.realname.AspSettings
import com.dorlaria.check.room.idiom.ChengYuDatabase
import com.dorlaria.check.room.timu.AIdiomDatabase
import com.google.android.material.tabs.TabLayout
import com.ys.zzkp.R
import org.cocos2dx.javascript.AppActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper; [ms] moves the clock on too (taps closer than 500 ms count as one). */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Runs the main looper, moving its clock on by [step] ms a round, until [done], while other threads work. */
fun waitFor(step: Long = 100, done: () -> Boolean) {
    // Uses real time, not looper time: a condition still false after 15 s fails the test.
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        // check throws IllegalStateException with "timed out".
        check(System.currentTimeMillis() < end) { "timed out" }
        // Step 0 only runs tasks already due. A positive step also moves the looper's clock, so
        // delayed tasks fire.
        idle(step)
        // Gives background threads real time to post their results.
        Thread.sleep(10)
    }
}

/**
 * Throws when there is no nav host, since the cast of the lookup then fails.
 */
val AppActivity.nav: NavController
    get() = (supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

/** The page the nav host shows. */
val AppActivity.page: Fragment
    get() = supportFragmentManager.findFragmentById(R.id.nav_host)!!.childFragmentManager.fragments.last()

/** Starts the app; the databases open fresh from the assets (Room keeps its instances in statics). */
fun launch(): AppActivity {
    for (db in listOf(AIdiomDatabase::class.java, ChengYuDatabase::class.java))
        // Each class must have a static field named instance. An open database is closed and the
        // field nulled, so the next getInstance opens it from the assets again.
        db.getDeclaredField("instance").apply { isAccessible = true }.run { (get(null) as RoomDatabase?)?.close(); set(null, null) }
    // setup runs create, start and resume; idle then lets the first navigation run.
    return Robolectric.buildActivity(AppActivity::class.java).setup().get().also { idle() }
}

/** Starts the app as a logged-in, real-named user (it lands on the main page) and shows tab [tab]. */
fun openMain(tab: Int = 0, realName: Boolean = true): AppActivity {
    // Set before launch, because the start-up page is chosen from these flags.
    AspSettings.isShowUserHint = false
    AspSettings.isLogin = true
    AspSettings.isRealName = realName
    return launch().also {
        // Selecting the tab is followed by idle so the pager's change runs.
        it.findViewById<TabLayout>(R.id.tabLayout).getTabAt(tab)!!.select()
        idle()
    }
}

/** Starts the app as a logged-out user past the first-run prompt (it lands on login), then opens [id]. */
fun openPage(id: Int, args: Bundle? = null): AppActivity {
    AspSettings.isShowUserHint = false
    return launch().also {
        // Navigates from the login page by destination id, so back returns to login.
        it.nav.navigate(id, args)
        idle()
    }
}
