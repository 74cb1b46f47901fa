package org.cocos2dx.javascript

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import com.ys.zzkp.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

/**
 * The app's start here: Robolectric hosts AppActivity (run with `mvn -q test -Dtest=StartApp`).
 * It starts the backend stand-in, launches the app and prints the page it lands on with that
 * page's visible texts, and those of a dialog that shows over it.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        BackendStandIn.ensureStarted(URL(app.getString(R.string.api_base_url)).port)
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // Runs the work posted during setup, such as the first navigation.
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment
        // When the nav graph gives the destination no label, falls back to the resource entry name
        // of its id.
        println("page: " + host.navController.currentDestination?.let { it.label ?: activity.resources.getResourceEntryName(it.id) })
        texts(activity.window.decorView).forEach { println("  " + it) }
        // Prints only the latest dialog, and only while it is still showing.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("dialog:")
            texts(dialog.window!!.decorView).forEach { println("  " + it) }
        }
    }

    /**
     * Walks depth-first, in child order. isShown is false under any hidden ancestor, so whole
     * hidden subtrees drop out.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        // Buttons and EditTexts are TextViews too; blank texts are dropped.
        v is TextView -> listOf(v.text.toString()).filter { it.isNotBlank() }
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
