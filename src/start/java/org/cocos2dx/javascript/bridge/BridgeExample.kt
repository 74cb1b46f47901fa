package org.cocos2dx.javascript.bridge

import android.os.Looper
import backend.BackendStandIn
import com.ys.zzkp.R
import org.cocos2dx.javascript.AppActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The README's example of the game's JS side (not part of the test suite):
 * `mvn -q test -Dtest=BridgeExample`. It starts the app, calls the bridge as the game does, and the
 * engine stand-in prints each JS callback it receives ("JS <- fn(arg)").
 */
@RunWith(RobolectricTestRunner::class)
class BridgeExample {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val base = activity.getString(R.string.api_base_url)
        BackendStandIn.ensureStarted(URL(base).port)
        // Each argument is the game's JSON payload as a string. Nested arrays, such as pkgNames,
        // are themselves JSON text inside a string.
        JSFunction.Rsa("""{"data":"13800138000"}""")
        JSFunction.copyText("""{"content":"K8Q2"}""")
        JSFunction.checkAppInstalled("""{"pkgNames":"[\"com.ys.zzkp\",\"com.tencent.mm\"]"}""")
        JSFunction.networkInfo()
        JSFunction.openNativeView("""{"url":"ne://privacy"}""")
        JSFunction.businessMethod("""{"function":"showToastObject","parameter":{"title":"恭喜","content":"获得10金币","styles":[{"start":2,"end":4,"color":"#FFD700"}]}}""")
        JSFunction.getCommentInfo()
        JSFunction.showVideoAD("""{"posName":"reward","toast":"看完领奖励"}""")
        JSFunction.downloadStream("""{"taskId":"t1","data":{"code":"demo","url":"${base}download/demo.apk","title":"演示"}}""")
        // Runs 50 rounds of a 20 ms real sleep plus a looper run, about one second in all, so
        // background work can finish and post back.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
    }
}
