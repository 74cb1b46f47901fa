/*
 * Decides where the app goes after the splash screen. While the first-launch hint flag is set,
 * initView shows the privacy dialog; its links open the privacy or user agreement page in a
 * browser page and log an event. The dialog's completion callback clears the flag and then routes.
 * Otherwise routing happens at once: a stored login flag leads to main, anything else to login,
 * both through the controller found for this fragment's id.
 */
package com.dorlaria.check.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorlaria.check.realname.AspSettings
import com.ys.zzkp.R
import com.ys.zzkp.common.config.app.AgreementUrls
import com.ys.zzkp.core.manager.app.TrackingEvents.EventLogger
import com.ys.zzkp.common.dialog.DialogManager
import com.ys.zzkp.util.nav.NavHelper
import com.ys.zzkp.bus.page.BrowserManorActvity
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.LayoutSplashBinding

class ASplashFragment : BasePageFragment<LayoutSplashBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): LayoutSplashBinding {
        return LayoutSplashBinding.inflate(inflater, container, false)
    }
    fun getNavId(): Int = R.id.aSplashFragment
    override fun getPageTitle(): String = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.layoutContent.ivIcon.setImageResource(R.mipmap.ic_launcher)
        // First launch: show the privacy prompt before moving on
        if (AspSettings.isShowUserHint) {
            DialogManager.showPrivacyDialog(hostActivity, object : DialogManager.OnAgreementClickListener {
                // These link handlers neither route nor change the flag, so leaving the splash
                // still waits for the completion callback.
                override fun onPrivacyClick() { BrowserManorActvity.start(hostActivity, AgreementUrls.privacyUrl()); EventLogger.onEvent("首次打开提示", "隐私协议") }
                override fun onUserAgreementClick() { BrowserManorActvity.start(hostActivity, AgreementUrls.userAgreementUrl()); EventLogger.onEvent("首次打开提示", "用户协议") }
            }) { onPrivacyAccepted() }
        } else routeNext()
    }

    /**
     * Clearing the flag before routing means every later launch skips the dialog and goes straight
     * to routeNext.
     */
    private fun onPrivacyAccepted() { AspSettings.isShowUserHint = false; routeNext() }

    // Logged-in users go straight to main, everyone else to the login page
    private fun routeNext() {
        if (AspSettings.isLogin) {

            NavHelper.findNavController(this, getNavId())?.navigate(SplashRouteDirections.toMainAction())
        } else {

            NavHelper.findNavController(this, getNavId())?.navigate(SplashRouteDirections.toLoginAction())
        }
    }
    override fun onDestroyView() { super.onDestroyView() }
}
