package com.dorlaria.check.ui.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.application.BaseApplication
import com.android.base.utils.ViewUtil
import com.ys.zzkp.R
import com.ys.zzkp.app.core.common.AgreementUrls
import com.ys.zzkp.app.core.common.TrackingEvents
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.common.ext.ClickHelper.click
import com.ys.zzkp.common.ext.NavHelper
import com.ys.zzkp.databinding.AAboutBinding
import java.util.Locale

/**
 * 关于页面Fragment
 *
 */
class AboutFragment : BasePageFragment<AAboutBinding>() {
    override fun getTitle(): String = "关于"

    /**
     * attachToRoot is false because the fragment returns the root view and the framework attaches
     * it.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): AAboutBinding {
        return AAboutBinding.inflate(inflater, container, false)
    }

    override fun getNavigationId(): Int {
        return R.id.aboutFragment
    }

    override fun navigateBack() {
        // Safe call: if no controller is found for this destination, the back action does nothing.
        NavHelper.navController(this, getNavigationId())?.navigateUp()
    }

    override fun setupViews(view: View, savedInstanceState: Bundle?) {
        ViewUtil.setupTitleView(binding.tvTitle)
        
        // 设置标题
        binding.tvTitle.text = "关于"
        
        // 设置返回按钮点击事件
        binding.tvBack.click {
            navigateBack()
        }
        
        // 显示版本号
        binding.tvVersion.text = String.format(Locale.CHINA, "版本号: %s", "1.0.9")
        binding.tvAppName.text = BaseApplication.instance().appName
        // 用户协议点击
        binding.tvUserAgreement.click {
            // Opens the agreement page first, then records the tap under the "我的" category. The
            // privacy policy handler below follows the same order.
            BrowserManorActvity
                .start(hostActivity, AgreementUrls.USER_AGREEMENT_URL)
            TrackingEvents.EventLogger.onEvent("我的", "用户协议")
        }

        // 隐私政策点击
        binding.tvPrivacyPolicy.click {
            BrowserManorActvity
                .start(hostActivity, AgreementUrls.PRIVACY_POLICY_URL)
            TrackingEvents.EventLogger.onEvent("我的", "隐私政策")
        }
    }
}
