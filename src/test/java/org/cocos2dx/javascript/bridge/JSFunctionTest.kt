/*
 * Calls the static JSFunction entry points the game uses and reads back what they send to
 * JavaScript, which Cocos2dxJavascriptJavaBridge records as strings in received. Each test builds
 * a fresh AppActivity and makes sure BackendStandIn listens on the port of the configured API base
 * URL, so the app's requests, downloads and reports go there. reply() pulls the last callback for
 * a function name and unwraps its single JSON string argument. Most checks pair a call with that
 * reply, a started intent, a dialog, a toast or a log line.
 */
package org.cocos2dx.javascript.bridge

import android.Manifest.permission.READ_CALENDAR
import android.Manifest.permission.WRITE_CALENDAR
import android.content.ClipboardManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.os.Vibrator
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import android.provider.Settings
import android.text.Spanned
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import backend.BridgeRoutes
import com.alibaba.fastjson.JSON
import com.android.base.helper.download.DownloadHelper
import com.dorlaria.check.realname.AspSettings
import com.dorlaria.check.idle
import com.dorlaria.check.waitFor
import com.sun.net.httpserver.HttpServer
import com.ys.zzkp.R
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.common.config.app.AgreementUrls
import com.ys.zzkp.core.manager.app.CalendarReminder
import com.ys.zzkp.core.prefs.AppPrefs
import com.ys.zzkp.core.prefs.UserGuide
import org.cocos2dx.javascript.AppActivity
import org.cocos2dx.javascript.cash.CashResultActivity
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboCursor
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLEncoder
import java.time.Duration

/** The game's calls through the plugin AppActivity registers (the app waits at the privacy prompt). */
@RunWith(RobolectricTestRunner::class)
class JSFunctionTest {
    private val ok = """{"result":"success"}"""
    private val err = """{"result":"error"}"""
    /**
     * This is a shared list, so start() clears it before each test.
     */
    private val js = Cocos2dxJavascriptJavaBridge.received
    private lateinit var activity: AppActivity
    private lateinit var base: String

    @Before
    fun start() {
        js.clear()
        activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        base = activity.getString(R.string.api_base_url)
        // The backend is started on the very port the app's base URL names, so the app's own
        // requests reach it.
        BackendStandIn.ensureStarted(URL(base).port)
        idle()
    }

    /** The string JS function [fn] got last, or null. */
    private fun reply(fn: String): String? {
        idle()
        // An entry looks like fn("..."): skipping the name and the open bracket, dropping the
        // closing bracket and JSON-parsing the rest gives the sent string, so
        // openNativeViewCallback("{\"result\":\"success\"}") yields {"result":"success"}. Because
        // the match needs the bracket, names that merely share a prefix are not matched.
        return js.lastOrNull { it.startsWith("$fn(") }?.let { JSON.parse(it.substring(fn.length + 1, it.length - 1)) as String }
    }


    private fun page() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController.currentDestination?.id

    /**
     * Pops the next intent from the shadow's queue, so each call returns a later start.
     */
    private fun started() = shadowOf(activity).nextStartedActivity

    @Test
    fun nativePagesOpen() {
        JSFunction.openNativeView("""{"url":"ne://privacy"}""")
        assertEquals(ok, reply("openNativeViewCallback"))
        assertEquals(AgreementUrls.privacyUrl(), started().getStringExtra(BrowserManorActvity.EXTRA_URL))
        JSFunction.openNativeView("""{"url":"ne://go_kefu"}""")
        idle()
        assertEquals("file:///android_asset/kefu.html", started().getStringExtra(BrowserManorActvity.EXTRA_URL))
        JSFunction.openNativeView("""{"url":"ne://joinQQGroup"}""")
        idle()
        assertTrue(started().dataString!!.endsWith("k%3DzzkpQqGroupKey"))
        JSFunction.openNativeView("""{"url":"ne://invite_friend"}""")
        idle()
        val invite = ShadowDialog.getLatestDialog() as AlertDialog
        // The invite dialog takes a code in its text field, and confirming sends the success
        // callback.
        invite.findViewById<EditText>(android.R.id.edit)!!.setText("K8Q2")
        invite.getButton(BUTTON_POSITIVE).performClick()
        assertEquals(ok, reply("inviteFriendCallback"))
        JSFunction.openWebView("""{"url":"https://example.com","hideNavBar":1}""")
        idle()
        // A hideNavBar of 1 turns into a false nav-bar extra. The default read here is true, so a
        // missing extra would fail the check.
        assertFalse(started().getBooleanExtra(BrowserManorActvity.EXTRA_NAV_BAR, true))
        JSFunction.loginWeChat()
        // Logging in by WeChat answers through openWebViewCallback and moves the app to the login
        // page.
        assertEquals(ok, reply("openWebViewCallback"))
        assertEquals(R.id.aLoginFragment, page())
        JSFunction.openCashList("""{"amount":"0.30","message":"提现成功"}""")
        idle()
        val cash = Robolectric.buildActivity(CashResultActivity::class.java, started()).setup().get()
        // The amount string is shown as given, with a currency suffix added.
        assertEquals("0.30元", cash.findViewById<TextView>(R.id.tv_cash_amount).text.toString())
        JSFunction.callPhoneNetSetting()
        idle()
        assertEquals(Settings.ACTION_SETTINGS, started().action)
        js.clear()
        // An empty URL matches no page and sends no callback at all, which the cleared list makes
        // visible.
        JSFunction.openNativeView("""{"url":""}""")
        idle()
        assertTrue(js.isEmpty())
    }

    @Test
    fun rsaEncryptsData() {
        JSFunction.Rsa("""{"data":"13800138000"}""")
        val out = reply("RsaCallback")!!
        // RSA output is as long as the key's modulus, so 64 bytes means a 512-bit key. The
        // character check confirms URL-safe Base64 with no line wrapping.
        assertEquals(64, Base64.decode(out, Base64.URL_SAFE).size)
        assertFalse(out.any { it in "+/\n" })
        js.clear()
        // Without data nothing is encrypted and no callback is sent.
        JSFunction.Rsa("{}")
        idle()
        assertTrue(js.isEmpty())
    }

    @Test
    fun adsReportBack() {
        JSFunction.showScreenAds("{}")
        // The screen ad sends two callbacks: plain success first, then a close event, which is the
        // last one.
        assertTrue(reply("screenAdsCallBack")!!.contains("screen_close"))
        assertTrue(js.contains("screenAdsCallBack(${JSON.toJSONString(ok)})"))
        JSFunction.showVideoAD("""{"posName":"reward","toast":"看完领奖励"}""")
        JSFunction.showFullScreenAds("""{"posName":"full"}""")
        assertEquals("""{"result":"success","num":1}""", reply("showVideoAdCallback"))
        // The full-screen close comes later. Nothing has arrived after idling now, and it appears
        // once a second of main-looper time has passed.
        assertNull(reply("fullScreenAdsCallBack"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(reply("fullScreenAdsCallBack")!!.contains("full_screen_close"))
    }

    @Test
    fun shareGoesToWeChat() {
        JSFunction.shareWeChat("""{"url":"ne://wx-share"}""")
        idle()
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", started().component!!.className)
        JSFunction.shareWeChat("""{"url":"ne://wx-moment"}""")
        idle()
        assertEquals("com.tencent.mm.ui.tools.ShareToTimeLineUI", started().component!!.className)
        // With activity checks on, starting an intent that no installed app handles throws, so the
        // share answers error.
        shadowOf(activity.application).checkActivities(true)
        JSFunction.shareWeChat("""{"url":"ne://wx-share"}""")
        assertEquals(err, reply("shareWeChartCallback"))
    }

    @Test
    fun deviceQueries() {
        // pkgNames is a JSON array inside a string. Each package maps to "1" if installed and "0"
        // if not, and the app itself counts as installed here.
        JSFunction.checkAppInstalled("""{"pkgNames":"[\"com.ys.zzkp\",\"com.tencent.mm\"]"}""")
        val installed = JSON.parseObject(reply("checkAppInstalledCallback"))
        assertEquals(listOf("1", "0"), listOf(installed["com.ys.zzkp"], installed["com.tencent.mm"]))
        JSFunction.checkAppInstalled("{}")
        assertEquals(err, reply("checkAppInstalledCallback"))
        JSFunction.networkInfo()
        assertEquals("1", reply("networkCallback"))
        // A null active network reads as no connection.
        shadowOf(activity.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        JSFunction.networkInfo()
        assertEquals("0", reply("networkCallback"))
        JSFunction.copyText("""{"content":"K8Q2"}""")
        assertEquals(ok, reply("copyTextCallBack"))
        assertEquals("K8Q2", activity.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        js.clear()
        JSFunction.copyText("{}")
        idle()
        assertTrue(js.isEmpty())
    }

    @Test
    fun calendarReminderAddedAndRemoved() {
        shadowOf(activity.application).grantPermissions(READ_CALENDAR, WRITE_CALENDAR)
        val resolver = shadowOf(activity.contentResolver)
        // The calendar query returns one row with id 3, which the inserted event must carry as its
        // calendar id.
        resolver.setCursor(Calendars.CONTENT_URI, RoboCursor().apply { setColumnNames(listOf(Calendars._ID)); setResults(arrayOf(arrayOf(3L))) })
        JSFunction.addEventCalendar("""{"id":10057,"title":"签到提醒","time":1700000000000,"minutes":5}""")
        idle()
        val event = resolver.insertStatements.first { it.uri == Events.CONTENT_URI }.contentValues
        assertEquals(listOf("签到提醒", 3L), listOf(event.getAsString(Events.TITLE), event.getAsLong(Events.CALENDAR_ID)))
        assertEquals(5, resolver.insertStatements.first { it.uri == Reminders.CONTENT_URI }.contentValues.getAsInteger(Reminders.MINUTES))
        // The reminder is recorded under the id from the call, 10057, and removing it clears that
        // record.
        assertTrue(CalendarReminder.isSet(10057))
        JSFunction.removeEventCalendar()
        idle()
        assertFalse(CalendarReminder.isSet(10057))
        // Removal deletes exactly one row and tells the user with a toast.
        assertEquals(1, resolver.deleteStatements.size)
        assertEquals("签到提醒已关闭", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun downloadStreamFetchesOnce() {
        // The code field names the saved file, here pack7.apk, and the file fetched from this path
        // is 20480 bytes long.
        val json = """{"taskId":"t3","data":{"code":"pack7","url":"${base}download/idiom-pack-v2.apk","title":"成语包"}}"""
        JSFunction.downloadStream(json)
        waitFor(0) { reply("downloadStreamCallback") != null }
        assertEquals(ok, reply("downloadStreamCallback"))
        assertEquals(20480L, File(DownloadHelper.dir(), "pack7.apk").length())
        assertEquals("100%", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_download_progress).text)
        // After the download the app reports the pack's code to the backend, which BridgeRoutes
        // records.
        waitFor(0) { BridgeRoutes.reports.any { it == "event=INNER_DRAINAGE&code=pack7" } }
        js.clear()
        JSFunction.downloadStream(json)
        // Both calls keep taskId t3, and only the pack7 call repeats a download that has already
        // finished.
        JSFunction.downloadStream(json.replace("pack7", "pack8"))
        waitFor { File(DownloadHelper.dir(), "pack8.apk").exists() }
        idle(500)
        // the task already there ends without a callback, the new one answers success
        assertEquals(1, js.count { it.startsWith("downloadStreamCallback(") })
        assertEquals(ok, reply("downloadStreamCallback"))
        // A call without data answers error straight away.
        JSFunction.downloadStream("""{"taskId":"t2"}""")
        assertEquals(err, reply("downloadStreamCallback"))
        // a download cut short answers error and takes its progress view down
        val cut = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // The server announces 20480 bytes but sends only 1024 and closes, so the download ends
        // short.
        cut.createContext("/") { it.sendResponseHeaders(200, 20480); it.responseBody.write(ByteArray(1024)); it.close() }
        cut.start()
        js.clear()
        JSFunction.downloadStream(json.replace("pack7", "pack9").replace(base, "http://localhost:${cut.address.port}/"))
        waitFor(0) { reply("downloadStreamCallback") != null }
        cut.stop(0)
        assertEquals(err, reply("downloadStreamCallback"))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun sessionAndState() {
        JSFunction.getCommentInfo()
        // Logged out, the init reply has the default black box and an empty city, and no window
        // background is set.
        assertEquals("""{"blackBox":"default","cityName":""}""", reply("cocosInitCallback"))
        assertNull(activity.window.decorView.background)
        AspSettings.isLogin = true
        JSFunction.getCommentInfo()
        val city = URLEncoder.encode(BridgeRoutes.CITY, "utf-8")
        // Logged in, the city comes from the backend and is sent URL-encoded, and the same encoded
        // text is saved in AppPrefs.
        waitFor(0) { reply("cocosInitCallback")!!.contains(city) }
        assertEquals(city, AppPrefs.city)
        JSFunction.tDBlackBox()
        assertTrue(reply("tdBlackBoxCallback")!!.contains("\"result\":\"default\""))
        JSFunction.reLoginDialog()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        idle()
        // Confirming the re-login dialog logs out and returns to the login page.
        assertEquals(R.id.aLoginFragment, page())
        assertFalse(AspSettings.isLogin)
        val host = activity.findViewById<View>(R.id.nav_host)
        host.visibility = View.GONE
        JSFunction.setNoNewUser()
        idle()
        // The first call marks the user as not new and shows the hidden navigation host.
        assertEquals(View.VISIBLE, host.visibility)
        assertFalse(UserGuide.isNewUser())
        host.visibility = View.GONE
        JSFunction.setNoNewUser()
        idle()
        // Once the user is no longer new, a second call leaves the host's visibility alone.
        assertEquals(View.GONE, host.visibility)
    }

    @Test
    fun businessMethods() {
        JSFunction.businessMethod("""{"function":"vibrate","parameter":{"duration":0.5,"amplitude":100}}""")
        idle()
        // Duration is given in seconds, so 0.5 becomes 500 ms of vibration.
        assertEquals(500L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        JSFunction.businessMethod("""{"function":"showToast","parameter":{"toast":"领取成功"}}""")
        idle()
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast())
        // The style entry colours characters 2 to 4, while the rest of the text stays white, so
        // exactly one span covers that range.
        JSFunction.businessMethod("""{"function":"showToastObject","parameter":{"title":"恭喜","content":"获得10金币","styles":[{"start":2,"end":4,"color":"#FF0000"}]}}""")
        idle()
        val view = ShadowToast.getLatestToast().view!!
        assertEquals("恭喜", view.findViewById<TextView>(R.id.tv_toast_title).text.toString())
        val content = view.findViewById<TextView>(R.id.tv_toast_content)
        assertEquals(Color.WHITE, content.currentTextColor)
        assertEquals(1, (content.text as Spanned).getSpans(2, 4, Any::class.java).size)
        val toasts = ShadowToast.shownToastCount()
        JSFunction.businessMethod("""{"function":"unknown","parameter":{"toast":"x"}}""")
        JSFunction.businessMethod("""{"function":"showToast"}""")
        idle()
        // An unknown function name or a missing parameter shows nothing, so the toast count does
        // not change.
        assertEquals(toasts, ShadowToast.shownToastCount())
    }

    @Test
    fun sensorHitsLogged() {
        JSFunction.sensorHit("""{"event":"WebPageView","paramJson":{"page_name":"任务","element_uri":"ne://tab_task"}}""")
        JSFunction.sensorHit("""{"event":"AppClick","paramJson":{"element_page":"首页","element_name":"签到"}}""")
        JSFunction.sensorHit("""{"paramJson":{"page_name":"无名"}}""")
        idle()
        // An event with no name logs nothing, and a click with no element_uri logs null in its
        // place.
        assertEquals(listOf("pageView 任务 ne://tab_task", "elementClick 首页/签到 null"), ShadowLog.getLogsForTag("EventLogger").map { it.msg })
    }
}
