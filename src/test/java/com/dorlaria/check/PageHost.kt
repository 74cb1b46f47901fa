package com.dorlaria.check

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.room.RoomDatabase
import com.dorlaria.check.realname.AspSettings
import com.dorlaria.check.room.idiom.ChengYuDatabase
import com.dorlaria.check.room.timu.AIdiomDatabase
import com.ys.zzkp.R
import org.cocos2dx.javascript.AppActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test stand-in for PlanAFragment (not yet in the build): the main destination, showing one tab page. */
class PageHost : Fragment() {
    override fun onCreateView(i: LayoutInflater, c: ViewGroup?, s: Bundle?) = FrameLayout(i.context).apply { id = R.id.mainFragment }

    override fun onViewCreated(view: android.view.View, s: Bundle?) {
        if (childFragmentManager.fragments.isEmpty()) childFragmentManager.beginTransaction().add(view.id, page()).commit()
    }

    companion object {
        private lateinit var page: () -> Fragment

        /** Starts the app with [page] on its main destination and the databases fresh from assets. */
        fun open(page: () -> Fragment): AppActivity {
            this.page = page
            for (db in listOf(AIdiomDatabase::class.java, ChengYuDatabase::class.java))
                db.getDeclaredField("instance").apply { isAccessible = true }.run { (get(null) as RoomDatabase?)?.close(); set(null, null) }
            AspSettings.isShowUserHint = false
            val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
            nav(activity).run {
                graph = navInflater.inflate(R.navigation.nav_main).apply {
                    startDestination = R.id.mainFragment
                    (findNode(R.id.mainFragment) as FragmentNavigator.Destination).className = PageHost::class.java.name
                }
            }
            return activity
        }

        fun nav(a: AppActivity) = (a.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController

        /** Runs the main looper (and its clock) until [done], while the database works on other threads. */
        fun waitFor(done: () -> Boolean) {
            val end = System.currentTimeMillis() + 10_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(10)
            }
        }
    }
}
