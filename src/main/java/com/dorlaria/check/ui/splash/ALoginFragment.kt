/*
 * Shows the login page with the launcher icon and title. A single click on the login text finishes
 * at once when the agreement box is ticked; otherwise it first asks through the agreement dialog.
 * Finishing records the login flag and navigates to main through the controller found for this
 * fragment's id.
 */
package com.dorlaria.check.ui.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.utils.ViewUtils
import com.dorlaria.check.realname.AspSettings
import com.ys.zzkp.R
import com.ys.zzkp.common.dialog.DialogManager
import com.ys.zzkp.ext.view.ClickHelper.singleClick
import com.ys.zzkp.util.nav.NavHelper
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.ALoginBinding

class ALoginFragment : BasePageFragment<ALoginBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ALoginBinding {
        return ALoginBinding.inflate(inflater, container, false)
    }
    fun getNavId(): Int = R.id.aLoginFragment
    override fun getPageTitle(): String = ""

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.layoutLogo.ivLogo.setImageResource(R.mipmap.ic_launcher)
        ViewUtils.visible(binding.ivTitle)
        ViewUtils.gone(binding.tvName, binding.tvTips)
        binding.sblvLoginBtn.setBackgroundResource(R.mipmap.a_bg_login_btn)
        // Changing the live LayoutParams field alone does not re-measure the view, so
        // requestLayout must follow to apply the wrap-content width.
        binding.sblvLoginBtn.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.sblvLoginBtn.requestLayout()
        binding.tvLogin.singleClick {
            if (binding.cb.isChecked) {
                finishLogin()
            } else {
                // Agreement not ticked yet: confirming in the dialog ticks it and continues
                DialogManager.showAgreementConfirmDialog(hostActivity) { cancelled -> if (!cancelled) { binding.cb.isChecked = true; finishLogin() } }
            }
        }
    }

    private fun finishLogin() {
        // This is set before navigating, so the splash page's routeNext sends later launches
        // straight to main even if navigation finds no controller.
        AspSettings.isLogin = true

        NavHelper.findNavController(this, getNavId())?.navigate(SplashNavDirections.toMainAction())
    }
    override fun onDestroyView() { super.onDestroyView() }
}
