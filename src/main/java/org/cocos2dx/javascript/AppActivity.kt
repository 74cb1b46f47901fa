/*
 * The app's entry activity. It sets the layout containing the nav host, then hands itself to the
 * bridge so the game's calls reach its methods.
 */
package org.cocos2dx.javascript

import android.os.Bundle
import com.ys.zzkp.R
import org.cocos2dx.javascript.bridge.JSFunction
import org.cocos2dx.javascript.bridge.PluginActivity

/** The launcher activity: hosts the app's navigation graph and registers the game's bridge. */
class AppActivity : PluginActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app)
        // Comes after setContentView, so the nav host exists before the bridge can ask for pages.
        JSFunction().initPlugin(this)
    }

    /** Leaving the main page closes the app. */
    fun tryFinish() {
        finish()
    }
}
