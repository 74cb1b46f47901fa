/*
 * Bridges calls from the Cocos script side to native Android features, with JvmStatic entry points
 * in the companion covering ads, page navigation, sharing, clipboard, downloads, calendar
 * reminders, event tracking and start-up data. Most entry points post their work to a Handler on
 * the main looper, where views, toasts and activities are touched, and answer through
 * Plugin.callJsFunction, callSucess or callError using a callback name the script listens for. The
 * companion keeps one shared handler and one AdDisplayHelper; initPlugin sets both, and the
 * getters re-create them when still null. Several methods fill the object returned by
 * JsonCache.get() and serialise it with fastjson, so that object is shared between replies.
 * Rewarded and full-screen video ads are not played at once: a listener is registered with
 * AdDisplayHelper, and the ad plays only when that listener's onClick runs.
 */
package org.cocos2dx.javascript.bridge

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.widget.TextView
import androidx.collection.ArrayMap
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.android.base.crypto.rsa.RsaUtils
import com.android.base.helper.download.DownloadHelper
import com.android.base.helper.download.DownloadListener
import com.android.base.net.error.NetError
import com.android.base.permission.PermissionChecker
import com.android.base.text.StringUtils
import com.android.base.utils.ClipboardUtils
import com.android.base.utils.DownloadUtils
import com.android.base.utils.GsonUtils
import com.android.base.utils.LogUtils
import com.android.base.utils.PackageUtils
import com.android.base.utils.SpanBuilder
import com.android.base.utils.ToastUtils
import com.android.base.utils.ViewUtils
import com.coohua.adsdkgroup.AdError
import com.coohua.adsdkgroup.page.PageEvents
import com.google.gson.reflect.TypeToken
import com.ys.zzkp.R
import com.ys.zzkp.bus.net.model.VmDownInfo
import com.ys.zzkp.bus.net.remote.model.VmCheckCity
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.core.ad.WithdrawReporter
import com.ys.zzkp.core.ad.helper.AdConfigs
import com.ys.zzkp.core.ad.helper.AdEventReporter
import com.ys.zzkp.core.ad.listener.VideoListener
import com.ys.zzkp.core.ad.type.FullVideoAd
import com.ys.zzkp.core.ad.type.ScreenAd
import com.ys.zzkp.core.ad.type.VideoAd
import com.ys.zzkp.core.dialog.DialogManager
import com.ys.zzkp.common.config.app.AgreementUrls
import com.ys.zzkp.core.manager.app.CalendarReminder
import com.ys.zzkp.core.manager.app.JsonCache
import com.ys.zzkp.core.manager.app.ShareManager
import com.ys.zzkp.core.manager.app.TrackingEvents
import com.ys.zzkp.core.manager.user.LoginManager
import com.ys.zzkp.core.net.api.callback.ApiCallback
import com.ys.zzkp.core.net.api.callback.DrainageObserver
import com.ys.zzkp.core.net.api.service.Api
import com.ys.zzkp.core.prefs.AppConfig
import com.ys.zzkp.core.prefs.AppPrefs
import com.ys.zzkp.core.prefs.UserGuide
import com.ys.zzkp.sys.utils.AdDisplayHelper
import com.ys.zzkp.sys.utils.QqGroupUtils
import com.ys.zzkp.views.view.DownloadView
import org.cocos2dx.javascript.cash.CashResultActivity
import org.cocos2dx.lib.Cocos2dxHelper
import java.io.File
import java.net.URLEncoder

/**
 * 内部事件
 */
class JSFunction: Plugin() {

    /**
     * Runs the base setup, then replaces the companion's shared ad helper and handler, so every
     * static entry point uses the instances from the most recent initPlugin.
     */
    override fun initPlugin(activity: PluginActivity) {
        super.initPlugin(activity)
        adDisplayHelper = AdDisplayHelper()
        handler = Handler(Looper.getMainLooper())
    }

    companion object {
        const val TAG = "【JSFunction】=="

        /**
         * Shared by all calls; showFullScreenAds and showVideoAD create it themselves if it is
         * still null.
         */
        private var adDisplayHelper : AdDisplayHelper? = null
        private var handler : Handler? = null

        /**
         * Creates a main-looper handler on first use, so posting works even before initPlugin has
         * run.
         */
        private fun getHandler(): Handler {
            if (handler == null) {
                handler = Handler(Looper.getMainLooper())
            }
            return handler!!
        }

        /**
         * RSA加密data并回调
         */
        @JvmStatic
        fun Rsa(json: String) {
            // Logging happens on the caller's thread; the encryption itself runs inside the posted
            // block.
            LogUtils.log(TAG, "Rsa=$json")
            getHandler().post {
                var result: String
                try {
                    val jsonObject = JSON.parseObject(json)
                    // A missing "data" key returns with no RsaCallback at all, while a parse or
                    // encryption failure sends an empty string.
                    if (jsonObject.getString("data") == null) {
                        return@post
                    }
                    val data = jsonObject.getString("data")
                    // The UTF-8 bytes are encrypted with the embedded public key, then Base64
                    // encoded with URL_SAFE and NO_WRAP, so the output uses '-' and '_' instead of
                    // '+' and '/' and contains no line breaks.
                    result = Base64.encodeToString(RsaUtils.encryptByPublicKey(data.toByteArray(Charsets.UTF_8),
                            "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAK1kNCsvE47ky0YMTaHjyFEt1rcqmffEU+rnJg3QGjxL8jqauAY6oYJ/W97UELLiybvpd/MgDKf34repHDJ6MVcCAwEAAQ=="),
                            Base64.URL_SAFE or Base64.NO_WRAP)
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any exception turns into an empty result, so the script side must treat ""
                    // as a failure.
                    result = ""
                }
                Plugin.callJsFunction("RsaCallback", result)
            }
        }

        /**
         * 展示插屏广告
         */
        @JvmStatic
        fun showScreenAds(json: String) {
            getHandler().post {
                LogUtils.log(TAG, "插屏广告=$json")
                try {
                    // An empty or missing posName falls back to the literal "none".
                    var posName = JSON.parseObject(json).getString("posName")
                    if (TextUtils.isEmpty(posName)) {
                        posName = "none"
                    }
                    // The width is the screen width passed through ViewUtils.pxToDp, minus 60, and
                    // the height is fixed at 400; for example, a converted width of 360 gives an
                    // ad width of 300.
                    var screenAd = ScreenAd.create(activity, posName, 0, AdConfigs.screen(),
                            ViewUtils.pxToDp(ViewUtils.getScreenWidth()) - 60, 400)
                    screenAd.setOnLoaded {
                        callSucess("screenAdsCallBack")
                    }

                    // The cached object is not cleared here, so any entries it already holds are
                    // serialised together with result "screen_close".
                    screenAd.setOnClose { bClick ->

                        val json = JsonCache.get()!!
                        json.put("result", "screen_close")
                        var jsonObject = json.toJsonObject()
                        val msg = JSON.toJSONString(jsonObject)
                        Plugin.callJsFunction("screenAdsCallBack", msg)
                    }

                    // Load or show errors, and exceptions thrown while building the ad, are all
                    // reported through callError under the same callback name.
                    screenAd.setOnError {
                        Plugin.callError("screenAdsCallBack")
                    }
                    screenAd.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                    Plugin.callError("screenAdsCallBack")
                }
            }
        }

        /**
         * 展示banner广告
         */
        @JvmStatic
        fun showBanner(json: String){
            // The null check runs before posting, on the caller's thread; the posted block then
            // uses activity without checking again.
            if (activity == null) {
                return
            }
            getHandler().post {
                LogUtils.log(TAG, "banner广告=$json")
                try {
                    var posName = JSON.parseObject(json).getString("posName")
                    // posName is passed through as is, including null when the key is absent.
                    activity.showBanner(posName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 隐藏banner的广告
         */
        @JvmStatic
        fun hideBanner(){
            if (activity == null) {
                return
            }
            getHandler().post {
                LogUtils.log(TAG, "banner隐藏=")
                activity.hideBanner()
            }
        }

        /**
         * 静态图的显示
         */
        @JvmStatic
        fun showAdImage(json: String){
            if (activity == null) {
                return
            }
            getHandler().post {
                LogUtils.log(TAG, "静态图=$json")
                try {
                    val jsonObject = JSON.parseObject(json)
                    // getIntValue returns 0 for absent keys, so any missing edge becomes 0.
                    var left = jsonObject.getIntValue("left")
                    var top = jsonObject.getIntValue("top")
                    var right = jsonObject.getIntValue("right")
                    var bottom = jsonObject.getIntValue("bottom")
                    var posName = jsonObject.getString("posName")
                    activity.showAdImage(left, top, right, bottom, posName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 隐藏静态图广告
         */
        @JvmStatic
        fun hideAdImage(){
            if (activity == null) {
                return
            }
            getHandler().post {
                LogUtils.log(TAG, "静态图隐藏=")
                activity.hideAdImage()
            }
        }

        /**
         * 跳转到某个页面
         */
        @JvmStatic
        fun openNativeView(json: String) {
            getHandler().post {
                LogUtils.log(TAG, "打开原生页面=$json")
                try {
                    // A missing url becomes "" and returns without any callback, so neither
                    // success nor error is reported.
                    var url = JSON.parseObject(json).getString("url")
                    if (url == null) {
                        url = ""
                    }
                    if (TextUtils.isEmpty(url)) {
                        return@post
                    }
                    // Every non-empty url goes to goPage first; the when below only adds extra
                    // handling for the listed schemes, and profile and tab_task add nothing.
                    Plugin.activity.goPage(url)

                    when(url){
                        "ne://privacy" -> {
                            BrowserManorActvity.openPage(Plugin.activity, AgreementUrls.privacyUrl())
                            TrackingEvents.EventLogger.onEvent("我的", "隐私政策")
                        }
                        "ne://profile" -> {

                        }
                        "ne://agreement" -> {
                            BrowserManorActvity.openPage(Plugin.activity, AgreementUrls.userAgreementUrl())
                            TrackingEvents.EventLogger.onEvent("我的", "用户协议")
                        }
                        "ne://go_kefu" -> {

                            if (activity != null ) activity.goKefu()
                        }
                        "ne://tab_task" -> {

                        }
                        "ne://invite_friend" -> {

                            // 好友邀请码
                            DialogManager.showInviteFriend(activity) {
                                Plugin.callSucess("inviteFriendCallback")
                            }
                        }
                        "ne://joinQQGroup" -> {

                            // The !! throws when no group key is configured; the catch then
                            // reports openNativeViewCallback as an error.
                            QqGroupUtils.joinGroup(Plugin.activity, AppConfig.getQqGroupKey()!!)
                            TrackingEvents.EventLogger.onEvent("我的", "加QQ群")
                        }
                    }
                    // Success is reported for every non-empty url, whether or not it matched a
                    // branch.
                    Plugin.callSucess("openNativeViewCallback")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Plugin.callError("openNativeViewCallback")
                }
            }
        }

        /**
         * 跳转到h5页面
         */
        @JvmStatic
        fun openWebView(json: String) {
            getHandler().post {
                LogUtils.log(TAG, "打开h5页面=$json")
                try {
                    val jsonObject = JSON.parseObject(json)
                    var url = jsonObject.getString("url")
                    if (url == null) {
                        url = ""
                    }
                    if (TextUtils.isEmpty(url)) {
                        return@post
                    }
                    // Only the value 1 hides the navigation bar; 0, a missing key (read as 0) or
                    // any other number such as 2 shows it.
                    val hideNavBar = jsonObject.getIntValue("hideNavBar")
                    BrowserManorActvity.openPageWithNavBar(Plugin.activity, url, !(hideNavBar == 1))

                    Plugin.callSucess("openWebViewCallback")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Plugin.callError("openWebViewCallback")
                }
            }
        }

        /**
         * 微信登录
         */
        @JvmStatic
        fun loginWeChat() {
            getHandler().post {
                LogUtils.log(TAG, "微信登录=")
                try {
                    // The login page is opened through goPage, and the result reuses the
                    // openWebViewCallback name instead of a separate one.
                    Plugin.activity.goPage("ne://login_page")
                    Plugin.callSucess("openWebViewCallback")
                } catch (e: Exception) {
                    e.printStackTrace()
                    Plugin.callError("openWebViewCallback")
                }
            }
        }

        /**
         * 分享到微信好友
         */
        @JvmStatic
        fun shareWeChat(json: String) {
            getHandler().post {
                LogUtils.log(TAG, "分享=$json")
                try {
                    var url = JSON.parseObject(json).getString("url")
                    if (url == null) {
                        url = ""
                    }
                    if (TextUtils.isEmpty(url)) {
                        return@post
                    }
                    if (url == "ne://wx-share") {
                        ShareManager.get().share(Plugin.activity, "wechat")
                    } else {
                        ShareManager.get().share(Plugin.activity, "moment")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Plugin.callError("shareWeChartCallback")
                }
            }
        }

        /**
         * 处理checkAppInstalled的回调
         */
        @JvmStatic
        fun checkAppInstalled(json: String){
            if (activity == null) {
                return
            }
            getHandler().post {
                LogUtils.log(TAG, "判断包名是否安装=$json")
                try {
                    var pkgNames = JSON.parseObject(json).getString("pkgNames")
                    if (StringUtils.isNotEmpty(pkgNames)) {
                        // pkgNames is a JSON array carried as a string inside the outer JSON, for
                        // example "[\"a.b\",\"c.d\"]", and Gson parses it into a list.
                        var list = GsonUtils.gson().fromJson<ArrayList<String>>(pkgNames, object : TypeToken<ArrayList<String>>() {

                        }.type)
                        val json = JsonCache.get()
                        for (pkgName in list) {
                            // Each package name becomes a key with "1" if installed or "0" if not,
                            // and duplicate names collapse into one key. For example,
                            // ["a.b","c.d"] with only a.b installed adds a.b=1 and c.d=0 to
                            // whatever the cached object holds.
                            json!!.put(pkgName, if (PackageUtils.isInstalled(pkgName)) "1" else "0")
                        }
                        val msg = JSON.toJSONString(json!!.toJsonObject())
                        Plugin.callJsFunction("checkAppInstalledCallback", msg)
                    } else {
                        // An empty or missing pkgNames string is reported as an error, not as an
                        // empty result.
                        Plugin.callError("checkAppInstalledCallback")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    Plugin.callError("checkAppInstalledCallback")
                }
            }
        }

        /**
         * 网络状态的获取
         */
        @JvmStatic
        fun networkInfo() {
            LogUtils.log(TAG, "networkInfo=")
            getHandler().post {
                // The flag starts as true, so if looking up the connectivity service throws, the
                // script still receives 1.
                var isNetwork = true
                try {
                    val mConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val mNetworkInfo = mConnectivityManager.activeNetworkInfo
                    // The result is offline only when there is no active network, or when the
                    // active one reports that it is unavailable.
                    if (mNetworkInfo == null || !mNetworkInfo.isAvailable) {
                        isNetwork = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // The result is sent as the string "1" or "0".
                Plugin.callJsFunction("networkCallback", "" + if (isNetwork) 1 else 0)
            }
        }

        /**
         * 添加日历事件提醒
         */
        @JvmStatic
        fun addEventCalendar(json: String) {
            LogUtils.log(TAG, "addEventCalendar=$json")
            // The whole JSON is handed to the activity without parsing, and no callback is sent
            // from here.
            getHandler().post { Plugin.activity.addEventCalendar(json) }
        }

        /**
         * 移除日历事件提醒
         */
        @JvmStatic
        fun removeEventCalendar() {
            getHandler().post {
                try {
                    val permissionChecker = PermissionChecker(Plugin.activity)
                    // Both the write and read calendar permissions must already be granted;
                    // otherwise nothing happens, with no prompt and no toast.
                    val canW = permissionChecker.isGranted(Manifest.permission.WRITE_CALENDAR)
                    val canR = permissionChecker.isGranted(Manifest.permission.READ_CALENDAR)
                    if (canW && canR) {
                        // Two fixed reminder ids are each cancelled only if set, and the toast
                        // appears even when neither was set.
                        val id = 10057
                        if (CalendarReminder.isSet(id)) {
                            CalendarReminder.cancel(id)
                        }
                        val id2 = 10058
                        if (CalendarReminder.isSet(id2)) {
                            CalendarReminder.cancel(id2)
                        }
                        ToastUtils.show("签到提醒已关闭")
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        /**
         * 复制文字
         */
        @JvmStatic
        fun copyText(content: String) {
            getHandler().post {
                LogUtils.log(TAG, "复制=$content")
                try {
                    // The argument is JSON, and the text to copy is its "content" field.
                    var string = JSON.parseObject(content).getString("content")
                    if (string == null) {
                        string = ""
                    }
                    // Empty text returns without any callback.
                    if (TextUtils.isEmpty(string)) {
                        return@post
                    }
                    ClipboardUtils.copy(string)
                    callSucess("copyTextCallBack")
                } catch (e: Exception) {
                    e.printStackTrace()
                    callError("copyTextCallBack")
                }
            }
        }

        /**
         * 下载应用
         */
        @JvmStatic
        fun downloadStream(json: String) {
            if (activity == null) {
                return
            }
            getHandler().post {
                LogUtils.log(TAG, "下载应用=$json")
                try {
                    val jsonObject = JSON.parseObject(json)

                    // "data" is itself a JSON string describing the download; it is parsed into
                    // VmDownInfo and then tagged with taskId, which defaults to "".
                    var data = jsonObject.getString("data")
                    if (data == null) {
                        data = ""
                    }
                    var taskId = jsonObject.getString("taskId")
                    if (taskId == null) {
                        taskId = ""
                    }
                    // The !! throws when data cannot produce an object, for example when it is
                    // empty; the outer catch then reports an error.
                    val info = GsonUtils.fromJson(data, VmDownInfo::class.java)!!
                    info.taskId = taskId
                    // The success callback is registered on the info object instead of being sent
                    // from here; the downloader's onSuccess below calls info.onDownloaded().
                    info.setOnSuccess {
                        callSucess("downloadStreamCallback")
                    }
                    try {
                        // The drainage report is sent before the existence check, so it goes out
                        // even for files already present, and its exceptions are swallowed so the
                        // download can continue.
                        Api.get().report("INNER_DRAINAGE", info.code).subscribe(DrainageObserver())
                    } catch (e: Exception) {
                    }
                    // When a download for this code already exists, the method returns with no
                    // download and no callback.
                    if(DownloadUtils.isExist(info.code)){
                        return@post
                    }
                    DownloadHelper.instance().download(info.url, object : DownloadListener.Callback() {
                        // The progress view is created in onReady and stays null until then, so
                        // the other callbacks check for null before touching it.
                        var downloadView: DownloadView? = null

                        override fun onReady(contentLength: Long) {
                            downloadView = DownloadView(Plugin.activity)
                            downloadView!!.setTitle(info.title)
                            downloadView!!.setIcon(info.iconUrl)
                            downloadView!!.show()
                        }

                        override fun onLoading(current: Long, total: Long) {
                            if (downloadView != null) {
                                // Returning early when total is 0 prevents division by zero; for
                                // example, 512 of 2048 bytes gives progress 25.
                                if (total == 0L) return
                                val progress = (current * 100 / total).toInt()
                                downloadView!!.setProgress(progress)
                            }
                        }

                        // On failure the view is dismissed and the script gets an error on the
                        // same callback name.
                        override fun onFailure(failureMessage: String) {
                            if (downloadView != null) {
                                downloadView!!.dismiss()
                            }
                            callError("downloadStreamCallback")
                        }

                        override fun onSuccess(file: File) {
                            if (downloadView != null) {
                                downloadView!!.dismiss()
                            }
                            if (info != null) {
                                info.onDownloaded()
                            }
                        }
                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                    callError("downloadStreamCallback")
                }
            }
        }

        /**
         * 打开提现结果页
         */
        @JvmStatic
        fun openCashList(json: String) {
            getHandler().post {
                LogUtils.log(TAG, "openCashList=$json")
                // The raw JSON string is passed to the cash result page unparsed.
                CashResultActivity.start(activity, json)
            }
        }

        /**
         * 登出应用
         */
        @JvmStatic
        fun logoutApp() {
            // Destroyed or missing activities are rejected before posting, so logout is never
            // queued for them.
            if (activity == null || activity.isDestroyed()) {
                return
            }
            getHandler().post {
                activity.logout()
            }
        }

        /**
         * 通用方法
         */
        @JvmStatic
        fun businessMethod(json: String) {
            LogUtils.log(TAG, "businessMethod=$json")
            getHandler().post {
                try {
                    // The expected shape is {"function": name, "parameter": {...}}; parameter may
                    // be absent and then arrives as null.
                    val jsonObject = JSON.parseObject(json)
                    val function = jsonObject.getString("function")
                    val parameter = jsonObject.getJSONObject("parameter")
                    // An empty or missing function name is ignored silently.
                    if (!TextUtils.isEmpty(function)) {
                        manageFunction(function, parameter)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        /**
         * Dispatches on the function name; unknown names fall through and do nothing, and no
         * branch sends a callback.
         */
        private fun manageFunction(function: String?, parameter: JSONObject?) {
            when (function) {
                "withdrawReport" -> {
                    // The report always uses the fixed arguments "withdrawal" and 2, whatever the
                    // parameter holds.
                    WithdrawReporter.report("withdrawal", 2)
                }
                "vibrate" -> {
                    //震动
                    val duration = parameter?.getFloatValue("duration") ?: 0f
                    // A missing or null parameter gives duration 0, and vibration happens only for
                    // a positive duration; amplitude defaults to 0.
                    val amplitude = parameter?.getIntValue("amplitude") ?: 0
                    if (duration > 0f) {
                        Cocos2dxHelper.vibrate(duration, amplitude)
                    }
                }
                "cosFailData" -> {
                    //cos失败埋点
                    val ex = parameter?.getString("ex")
                    val eMsg = parameter?.getString("eMsg")
                    // ex and eMsg are null when the parameter or the keys are missing.
                    AdError.report(ex, eMsg)
                }
                "showToast" -> {
                    val toast: String? = parameter?.getString("toast")
                    // A missing toast text shows nothing.
                    if (toast != null) {
                        ToastUtils.show(toast)
                    }
                }
                "showToastObject" -> {
                    // The nested parameter object goes to the styled custom toast instead of a
                    // plain message.
                    showToast(parameter)
                }
                "onHomePage" -> {
                    //回到首页
                    PageEvents.onHomePage()
                }

            }
        }

        /**
         * 播放全屏广告(视频)
         */
        private fun playFullVideo(json: String?) {
            // This runs from the listener registered in showFullScreenAds, so it is already on
            // whatever thread AdDisplayHelper uses and does not post itself.
            LogUtils.log(TAG, "全屏激励视频广告=$json")
            try {
                var posName = JSON.parseObject(json).getString("posName")
                val fullVideoAd = FullVideoAd.create(activity, posName, 0, object : VideoListener() {

                    override fun videoComplete(num: Int) {
                        // Both completion and skipping send "full_screen_close" through
                        // fullscreenclose.
                        fullscreenclose()
                    }

                    override fun videoSkipped() {
                        super.videoSkipped()
                        fullscreenclose()
                    }
                }, AdConfigs.fullVideo())
                fullVideoAd.setOnFailure { errMsg ->
                    LogUtils.log("播放失败=$errMsg")
                    Plugin.callError("fullScreenAdsCallBack")
                }
                fullVideoAd.setOnClose {
                    Plugin.callError("fullScreenAdsCallBack")
                }
                // The show call passes an empty string, unlike playVideo, which can pass a toast
                // text.
                fullVideoAd.show("")
            } catch (e: Exception) {
                e.printStackTrace()
                Plugin.callError("fullScreenAdsCallBack")
            }
        }

        /**
         * 展示吐司
         */
        @SuppressLint("MissingInflatedId")
        private fun showToast(jsonObject: JSONObject?) {
            // A null object returns silently; this happens whenever playVideo's JSON carries no
            // toastObject.
            if(jsonObject == null) return
            LogUtils.log(TAG, "展示吐司=" + jsonObject.toJSONString())
            try {
                val content = jsonObject.getString("content")
                // The base text colour defaults to white when "color" is absent.
                var colour = jsonObject.getString("color")
                if (colour == null) {
                    colour = "#ffffff"
                }
                val title = jsonObject.getString("title")
                var arrStyle : JSONArray? = jsonObject.getJSONArray("styles")
                // Both content and a styles array are required; without either one, the toast is
                // not shown.
                if(content == null) return
                val spanBuilder = SpanBuilder.of(content)

                if(arrStyle == null) return
                // Each style entry looks like {"start":0,"end":3,"color":"#ff0000"}; entries
                // missing any of the three fields are skipped.
                for (i in 0 until arrStyle.size) {
                    val jsonObject = arrStyle.getJSONObject(i)
                    val start = jsonObject.getInteger("start")
                    val end = jsonObject.getInteger("end")
                    val style = jsonObject.getString("color")
                    if (start == null || end == null || style == null) {
                        continue
                    }
                    // Color.parseColor throws on a malformed colour string, which jumps to the
                    // Throwable catch and shows no toast.
                    spanBuilder.setColor(Color.parseColor(style), start, end)
                }

                // 自定义Toast
                val view = LayoutInflater.from(activity).inflate(R.layout.layout_custom_toast, null)
                val tvTitle = view.findViewById<TextView>(R.id.tv_toast_title)
                val tvContent = view.findViewById<TextView>(R.id.tv_toast_content)
                // The title view is made visible and filled only when a non-empty title is given.
                if (StringUtils.isNotEmpty(title)) {
                    ViewUtils.setVisible(tvTitle)
                    tvTitle.text = title
                }

                // The whole text gets the base colour first, and the styled spans built above
                // colour their ranges on top of it.
                tvContent.setTextColor(Color.parseColor(colour))
                tvContent.text = spanBuilder.build()
                ToastUtils.showView(view)
            } catch (e: Throwable) {
                // Failures are only logged, and the script receives no callback from this path.
                LogUtils.log(TAG, "异常了==" + e.localizedMessage)
            }
        }

        /**
         * Plays a rewarded video for the JSON captured by showVideoAD; it runs from
         * AdDisplayHelper's listener and is not posted.
         */
        private fun playVideo(json: String?) {
            LogUtils.log(TAG, "激励视频广告=$json")
            try {
                val ext = JSON.parseObject(json)
                // Every top-level key of the request is copied into a mutable map, so the
                // completion report carries the script's fields plus "num".
                val jsonExt = ArrayMap<String, Any?>()
                for (key in ext.keys) {
                    jsonExt[key] = ext.get(key)
                }
                val posName = ext.getString("posName")
                val toast = ext.getString("toast")

                // An optional toastObject is shown as a styled toast before the ad starts.
                showToast(ext.getJSONObject("toastObject"))
                val videoAd = VideoAd.create(activity, posName, 0, object : VideoListener() {

                    override fun videoComplete(num: Int) {
                        // The reward count is added to the copied map; a non-null report result
                        // sends callVideoSuccess with num, and a null one sends an error.
                        jsonExt["num"] = num
                        AdEventReporter.report(jsonExt) { result ->
                            if (result != null) {
                                callVideoSuccess("showVideoAdCallback", num)
                            } else {
                                Plugin.callError("showVideoAdCallback")
                            }
                        }
                    }

                    override fun videoSkipped() {
                        super.videoSkipped()
                        // A skip goes to callSkipVideo instead of the success or error path.
                        callSkipVideo()
                    }
                }, AdConfigs.video())
                videoAd.setOnFailure { errMsg ->
                    LogUtils.log("播放失败=$errMsg")
                    // The configured fail toast is shown only when AdError has not already shown
                    // its own tip, so the user sees at most one of the two.
                    if (!AdError.getInstance().hasShownTip()) {
                        // 默认错误提示
                        ToastUtils.showMessage(AppConfig.getFailToast())
                    }
                    Plugin.callError("showVideoAdCallback")
                }
                videoAd.setOnClose {
                    Plugin.callError("showVideoAdCallback")
                }
                // A missing or empty toast is passed as "".
                videoAd.show(if (StringUtils.isNotEmpty(toast)) toast else "")
            } catch (e: Exception) {
                e.printStackTrace()
                Plugin.callError("showVideoAdCallback")
            }
        }

        /**
         * tDBlackBox
         */
        @JvmStatic
        fun tDBlackBox() {
            // tDBlackBox and getTDBlackBox behave the same: each replies on tdBlackBoxCallback
            // with result "default" added to the cached object.
            if (activity == null) {
                return
            }
            getHandler().post {
                LogUtils.log(TAG, "同盾获取=")
                val json = JsonCache.get()!!
                json.put("result", "default")
                val jsonObject = json.toJsonObject()
                val msg = JSON.toJSONString(jsonObject)
                Plugin.callJsFunction("tdBlackBoxCallback", msg)
            }
        }

        /**
         * getTDBlackBox
         */
        @JvmStatic
        fun getTDBlackBox() {
            if (activity == null) {
                return
            }
            getHandler().post {
                LogUtils.log(TAG, "同盾获取=")
                val json = JsonCache.get()!!
                json.put("result", "default")
                val jsonObject = json.toJsonObject()
                val msg = JSON.toJSONString(jsonObject)
                Plugin.callJsFunction("tdBlackBoxCallback", msg)
            }
        }

        /**
         * 全屏广告的关闭回调
         */
        fun fullscreenclose() {
            // Called from the full-screen ad listener; the cached object is not cleared first, so
            // existing entries go out alongside result "full_screen_close".
            val json = JsonCache.get()!!
            json.put("result", "full_screen_close")
            val jsonObject = json.toJsonObject()
            val msg = JSON.toJSONString(jsonObject)
            Plugin.callJsFunction("fullScreenAdsCallBack", msg)
        }


        /**
         * 获取城市信息并回调cocos初始化数据
         */
        @JvmStatic
        fun getCommentInfo() {
            // For a logged-in user with no stored city, the city is fetched from the server;
            // otherwise the stored value, or "" for a guest, is sent at once.
            getHandler().post {
                try {
                    if (LoginManager.get().user.isLogin) {
                        if (StringUtils.isEmpty(AppPrefs.city)) {
                            Api.get().checkCity()
                                .subscribe(object : ApiCallback<VmCheckCity>(null) {
                                    override fun onSuccess(vmCheckCity: VmCheckCity) {
                                        // 登录城市信息
                                        val cityName = URLEncoder.encode(vmCheckCity.cityName, "utf-8")
                                        AppPrefs.city = cityName

                                        callBackInfo(cityName)
                                    }

                                    override fun onFailure(e: NetError) {
                                        // A failed lookup sends an empty city and stores nothing,
                                        // so the next call asks the server again.
                                        callBackInfo("")
                                    }
                                })
                        } else {
                            callBackInfo(AppPrefs.city)
                        }
                    } else {
                        // 未登录
                        callBackInfo("")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // If anything above throws, the cached object is cleared and sent empty on
                    // cocosInitCallback, so the script still gets an init reply.
                    val json = JsonCache.get()
                    json?.clear()
                    val jsonObject = json?.toJsonObject()
                    val msg = JSON.toJSONString(jsonObject)
                    LogUtils.log("try cache发送数据==$msg")
                    Plugin.callJsFunction("cocosInitCallback", msg)
                }

                // 隐藏空白边框
                Plugin.activity.hideBackground()
            }
        }

        @JvmStatic
        fun reLoginDialog() {
            // Same guard as logoutApp: a missing or destroyed activity skips the re-login request.
            if (activity == null || activity.isDestroyed()) {
                return
            }
            LogUtils.log(TAG, "reLoginDialog")
            getHandler().post {
                activity.reLogin()
            }
        }

        /**
         * 跳转网络设置页面
         */
        @JvmStatic
        fun callPhoneNetSetting() {
            getHandler().post {
                // ACTION_SETTINGS opens the system settings home screen, not a network-specific
                // page.
                val intent = Intent(Settings.ACTION_SETTINGS)
                activity.startActivity(intent)
            }
        }

        /**
         * 展示全屏广告
         */
        @JvmStatic
        fun showFullScreenAds(json: String) {
            LogUtils.log(TAG, "showFullScreenAds")
            getHandler().post {
                if (adDisplayHelper == null) {
                    adDisplayHelper = AdDisplayHelper()
                }
                // Each call adds another listener, and the ad plays only when AdDisplayHelper
                // calls onClick, so nothing is shown at request time.
                adDisplayHelper!!.addListener(object : AdDisplayHelper.Listener() {
                    override fun onClick() {
                        playFullVideo(json)
                    }
                })
            }

        }

        /**
         * 把城市信息回调给cocos
         */
        @JvmStatic
        fun callBackInfo(city: String = "") {
            // Unlike the ad replies, this clears the shared object first, so the script receives
            // exactly blackBox "default" and cityName, with cityName "" for guests or failed
            // lookups.
            val json = JsonCache.get()!!
            json.clear()
            json.put("blackBox", "default")
            json.put("cityName", city)
            val jsonObject = json.toJsonObject()
            val msg = JSON.toJSONString(jsonObject)
            LogUtils.log("发送数据==$msg")
            Plugin.callJsFunction("cocosInitCallback", msg)
        }

        /**
         * 显示激励视频广告
         */
        @JvmStatic
        fun showVideoAD(json: String) {
            // This log line has no TAG, unlike most others in this bridge.
            LogUtils.log("showVideoAD")
            getHandler().post {
                if (adDisplayHelper == null) {
                    adDisplayHelper = AdDisplayHelper()
                }
                // As in showFullScreenAds, the video is deferred until the helper's onClick, and
                // each call registers one more listener.
                adDisplayHelper!!.addListener(object : AdDisplayHelper.Listener() {
                    override fun onClick() {
                        playVideo(json)
                    }
                })
            }
        }

        @JvmStatic
        fun setNoNewUser(){
            getHandler().post {
                LogUtils.log(TAG, "设置不是新用户")
                // Only the first call flips the new-user flag and notifies the activity; later
                // calls change nothing.
                if(UserGuide.isNewUser()) {
                    UserGuide.setNewUser(false)
                    activity.afterUserGuide()
                }
            }
        }


        @JvmStatic
        fun sensorHit(json: String) {
            getHandler().post {
                LogUtils.log(TAG, "埋点=$json")
                try {
                    val jsonObject = JSON.parseObject(json)
                    // The expected shape is {"event": name, "paramJson": {...}}; an empty event
                    // name returns without tracking.
                    val eventName = jsonObject.getString("event")
                    val paramJson = jsonObject.getJSONObject("paramJson")
                    if (TextUtils.isEmpty(eventName)) {
                        return@post
                    }
                    // "WebPageView" is sent as a page view with page_name and element_uri; every
                    // other event becomes an element click with element_page, element_name and
                    // element_uri, and the event name itself is not forwarded. A missing paramJson
                    // sends nulls.
                    if ("WebPageView" == eventName) {
                        var pageName: String? = null
                        var elementUri: String? = null
                        if (paramJson != null) {
                            pageName = paramJson.getString("page_name")
                        }
                        if (paramJson != null) {
                            elementUri = paramJson.getString("element_uri")
                        }
                        TrackingEvents.EventLogger.pageView(pageName, elementUri)
                    } else {
                        var elementUri: String? = null
                        if (paramJson != null) {
                            elementUri = paramJson.getString("element_uri")
                        }
                        var elementPage: String? = null
                        if (paramJson != null) {
                            elementPage = paramJson.getString("element_page")
                        }
                        var elementName: String? = null
                        if (paramJson != null) {
                            elementName = paramJson.getString("element_name")
                        }
                        TrackingEvents.EventLogger.elementClick(elementPage, elementName, elementUri)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
