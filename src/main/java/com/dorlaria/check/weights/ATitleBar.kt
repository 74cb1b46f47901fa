/*
 * Title bar view that inflates its layout into itself and offers setters for the title and the
 * back and right buttons; each setter returns the same instance so calls chain, as in
 * setTitle(...).setLeftClickListener.
 */
package com.dorlaria.check.weights

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.android.base.utils.ViewUtils
import com.ys.zzkp.databinding.ATitleBarBinding
import com.ys.zzkp.ext.view.ClickHelper.singleClick

class ATitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ATitleBarBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun getBind(): ATitleBarBinding {
        return binding
    }

    fun setTitle(title: String): ATitleBar {
        binding.tvTitle.setText(title)
        return this
    }

    /**
     * Also makes the back button visible, so callers need not show it themselves; clicks are
     * routed through singleClick.
     */
    fun setLeftClickListener(click: () -> Unit): ATitleBar {
        ViewUtils.visible(
            binding.tvBack
        )
        binding.tvBack.singleClick {
            click()
        }
        return this
    }

    /**
     * Unlike the left setter this leaves visibility alone, so setRightVisible(true) is needed to
     * show the button.
     */
    fun setRightClickListener(click: () -> Unit): ATitleBar {
        binding.tvRight.singleClick {
            click()
        }
        return this
    }

    fun setRightVisible(visible: Boolean): ATitleBar {
        if (visible) ViewUtils.visible(
            binding.tvRight
        ) else ViewUtils.gone(
            binding.tvRight
        )
        return this
    }

}
