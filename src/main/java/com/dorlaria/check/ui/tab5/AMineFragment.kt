/*
 * Builds the "mine" tab page: it supplies the tab icon and title, switches off pull-to-refresh and
 * wires the header and three rows to click handlers. The header navigates to the push destination
 * through the controller found for the main fragment id, the two agreement rows open URLs in the
 * in-app browser and log an event, and the cache row wipes several caches in turn.
 */
package com.dorlaria.check.ui.tab5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.glide.GlideCacheUtil
import com.android.base.utils.ThreadUtils
import com.android.base.utils.ToastUtils
import com.android.base.utils.ViewUtils
import com.android.base.x5.X5WebUtils
import com.dorlaria.check.MainFragmentDirections
import com.ys.zzkp.R
import com.ys.zzkp.bus.application.App
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.common.config.app.AgreementUrls
import com.ys.zzkp.core.config.app.CacheHelper
import com.ys.zzkp.core.manager.app.TrackingEvents.EventLogger
import com.ys.zzkp.core.user.UserSession
import com.ys.zzkp.databinding.AFragmentMinenBinding
import com.ys.zzkp.ext.view.ClickHelper.singleClick
import com.ys.zzkp.util.nav.NavHelper

class AMineFragment : BasePageFragment<AFragmentMinenBinding>() {

    override fun getNavIconId(): Int {
        return R.drawable.a_tab_mine
    }

    override fun getPageTitle(): String {
        return "我的"
    }

    override fun getPageKey(): String {
        return ""
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): AFragmentMinenBinding {
        return AFragmentMinenBinding.inflate(inflater, parent, false)
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        refreshView().setEnabled(false)
        binding.titleBar.setTitle("个人中心")
    }

    override suspend fun initListeners() {
        // A long press on the header reveals the nickname and the extra view; returning true
        // consumes the press, so no ordinary click follows it.
        binding.rlHeader.setOnLongClickListener {
            ViewUtils.visible(
                binding.tvNickname,
                binding.extraView
            )
            true
        }
        // The nickname is the guest label followed by the user id, e.g. id 42 gives "游客42".
        binding.tvNickname.setText("游客${UserSession.getUserId()}")

        binding.rlHeader.singleClick(flag = false) {
            val directions = MainFragmentDirections.actionMainToPush()
            NavHelper.findNavController(
                this,
                getMineNavId()
            )?.navigate(directions)
        }
        binding.llClearCache.singleClick(flag = false) {
            clearCache()
        }
        binding.llAgreement.singleClick(flag = false) {
            BrowserManorActvity.start(
                hostActivity,
                AgreementUrls.userAgreementUrl()
            )
            // Events use the page title "我的" as their category, so renaming the title also changes
            // what is logged.
            EventLogger.onEvent(
                getPageTitle(),
                "用户协议"
            )
        }
        binding.llPrivacy.singleClick(flag = false) {
            BrowserManorActvity.start(
                hostActivity,
                AgreementUrls.privacyUrl()
            )
            EventLogger.onEvent(
                getPageTitle(),
                "隐私政策"
            )
        }
    }

    /**
     * Clears in sequence: Glide's memory cache inline, the download folder through a
     * ClearCacheTask handed to ThreadUtils, then the X5 web cache and CacheHelper's data and
     * files; the toast and event follow without checking any of these results.
     */
    private fun clearCache() {
        GlideCacheUtil.getInstance().clearMemory()
        ThreadUtils.execute(ClearCacheTask())
        X5WebUtils.clearCache(App.getInstance().getApplicationContext(), false)
        CacheHelper.getInstance().clearData()
        CacheHelper.getInstance()
            .clearFiles()
        ToastUtils.show("清除成功")
        EventLogger.onEvent(
            getPageTitle(),
            "清除缓存"
        )
    }

    /**
     * Id of the main fragment, used to look up the navigation controller that owns the action to
     * the push page.
     */
    fun getMineNavId(): Int {
        return R.id.mainFragment
    }

    companion object {
        fun newInstance(): AMineFragment {
            return AMineFragment()
        }
    }
}
