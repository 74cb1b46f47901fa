/*
 * Shows the about page: a title bar whose back button navigates up, the app name, a version label,
 * and two links that open the user agreement and the privacy policy in BrowserManorActvity. The
 * base class drives it through these overrides; initView reads binding, so it relies on
 * inflateBinding having run first.
 */
package com.dorlaria.check.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.application.BaseApplication
import com.android.base.utils.ViewUtils
import com.ys.zzkp.R
import com.ys.zzkp.common.config.app.AgreementUrls
import com.ys.zzkp.core.manager.app.TrackingEvents
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.ext.view.ClickHelper.singleClick
import com.ys.zzkp.util.nav.NavHelper
import com.ys.zzkp.databinding.AAboutBinding
import java.util.Locale

/**
 * 关于页面Fragment
 *
 */
class AboutFragment : BasePageFragment<AAboutBinding>() {
    override fun getPageTitle(): String = "关于"

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): AAboutBinding {
        return AAboutBinding.inflate(inflater, container, false)
    }

    override fun getNavigationId(): Int {
        return R.id.aboutFragment
    }

    override fun onNavigateBack() {
        // Looks up the controller by the id from getNavigationId; if none is found, the safe call
        // skips navigateUp and the back tap does nothing.
        NavHelper.findNavController(this, getNavigationId())?.navigateUp()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        ViewUtils.setupTitleView(binding.tvTitle)
        
        // 设置标题
        binding.tvTitle.text = "关于"
        
        // 设置返回按钮点击事件
        binding.tvBack.singleClick {
            onNavigateBack()
        }
        
        // 显示版本号
        binding.tvVersion.text = String.format(Locale.CHINA, "版本号: %s", "1.0.9")
        binding.tvAppName.text = BaseApplication.instance().appName
        // 用户协议点击
        binding.tvUserAgreement.singleClick {
            // The URL is read from AgreementUrls on each click, not once at setup.
            BrowserManorActvity
                .start(hostActivity, AgreementUrls.userAgreementUrl())
            // Each link logs an event after opening the browser, using the same first argument for
            // both links.
            TrackingEvents.EventLogger.onEvent("我的", "用户协议")
        }

        // 隐私政策点击
        binding.tvPrivacyPolicy.singleClick {
            BrowserManorActvity
                .start(hostActivity, AgreementUrls.privacyUrl())
            TrackingEvents.EventLogger.onEvent("我的", "隐私政策")
        }
    }
}
