/*
 * Feedback page: the title bar's back button, the back-navigation hook and a successful submit all
 * leave the page by navigating up on the controller found for the API test fragment id. Submit
 * only checks that the text box holds non-blank input and shows a toast; the text itself is not
 * read further.
 */
package com.dorlaria.check.ui.tab5

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.base.utils.ToastUtils
import com.ys.zzkp.R
import com.ys.zzkp.bus.ui.base.BasePageFragment
import com.ys.zzkp.databinding.AFragmentPushBinding
import com.ys.zzkp.ext.view.ClickHelper.singleClick
import com.ys.zzkp.util.nav.NavHelper

class APushFragment : BasePageFragment<AFragmentPushBinding>() {
    override fun getPageKey(): String {
        return ""
    }

    /**
     * After the base handling, this also navigates up so the page is popped.
     */
    override fun onNavigateBack() {
        super.onNavigateBack()
        NavHelper.findNavController(
            this,
            getPushNavId()
        )?.navigateUp()
    }

    override fun initView(view: View, savedInstanceState: Bundle?) {
        binding.titleBar.setTitle("建议反馈")
            .setLeftClickListener {
                NavHelper.findNavController(
                    this,
                    getPushNavId()
                )?.navigateUp()
            }

        binding.tvSubmit.singleClick {
            // The trimmed length decides the case: "  ok " counts as input, while "   " trims to
            // length 0 and shows the prompt instead.
            if (binding.etContent.getText().toString()
                    .trim().length > 0
            ) {
                ToastUtils.show("提交成功")
                NavHelper.findNavController(
                    this,
                    getPushNavId()
                )?.navigateUp()
            } else {
                ToastUtils.show("请输入您的反馈建议")
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): AFragmentPushBinding {
        return AFragmentPushBinding.inflate(inflater, parent, false)
    }

    fun getPushNavId(): Int {
        return R.id.apiTestFragment
    }
}
