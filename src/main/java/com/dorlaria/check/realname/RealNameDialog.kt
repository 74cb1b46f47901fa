/*
 * Shows a real-name popup that cannot be cancelled, checks the name and ID entered, and sends them
 * for remote verification. createDialog must set the activity before showDialog, because
 * showDialog shows the popup on it. When the popup inflates, bindListeners wires input filtering
 * and button state. The submit click then requires both fields to be filled, the ID to be valid
 * and the age to be at least 18 before it calls sendVerificationRequest. On success the popup is
 * dismissed and the stored callback runs; on failure the button is locked for a 16-second
 * countdown.
 */
package com.dorlaria.check.realname

import android.app.Activity
import android.os.CountDownTimer
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.android.base.utils.LogUtils
import com.android.base.util.RxUtil
import com.android.base.util.TimeUtil
import com.android.base.utils.ToastUtils
import com.android.base.utils.ViewUtils
import com.ys.zzkp.R
import com.dorlaria.check.net.CertMatchClient
import com.ys.zzkp.bus.net.remote.model.VmPushCardResult
import com.ys.zzkp.core.net.rx.observer.BaseObserver
import com.ys.zzkp.sys.utils.idcard.IdCardInfo
import com.ys.zzkp.sys.utils.idcard.IdCardValidator
import com.ys.zzkp.views.dialogfragment.Popup
import com.ys.zzkp.views.dialogfragment.model.PopConfig
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class RealNameDialog {
    private var activity: Activity? = null
    private var popup: Popup? = null
    private var clearNameButton: ImageView? = null
    private var clearIdButton: ImageView? = null
    private var countDownTimer: CountDownTimer? = null

    /**
     * Runs only after a successful verification, once the popup has been dismissed; if it is null,
     * nothing runs.
     */
    private var callback: (() -> Unit)? = null

    /**
     * Builds the popup, binds its views when they inflate, shows it on the stored activity and
     * keeps it so it can be dismissed later. Returns this so calls can be chained.
     */
    fun showDialog(showX: Boolean): RealNameDialog {
        val pop = Popup.newInstance(R.layout.popup_real_name_dialog)
        pop.setConfig(PopConfig.Builder().apply {
            title("实名认证")
            // Because the popup cannot be cancelled, a successful verification is the only path in
            // this class that dismisses it.
            cancelable(false)
        }.build())
        pop.setType(2)
        // Receives the inflated view v and a CompositeDisposable, which is passed on to the
        // request's observer.
        pop.setOnBindView { _, v, disposables ->
            // 初始化界面元素
            val tvHint = v.findViewById<TextView>(R.id.tv_hint).apply { text = "根据国家要求，游戏用户应进行实名认证，我们承诺严格保护您的个人信息安全" }
            val tvErrorName = v.findViewById<TextView>(R.id.tv_error_name)
            val tvErrorId = v.findViewById<TextView>(R.id.tv_error_id)
            val etName = v.findViewById<EditText>(R.id.et_name)
            val etId = v.findViewById<EditText>(R.id.et_id)
            val tvBtPush = v.findViewById<TextView>(R.id.tv_bt_push)
            // Both clear buttons are kept in fields because bindListeners and the text watchers
            // read them. They must be assigned before bindListeners runs, since it dereferences
            // them with !!.
            clearNameButton = v.findViewById<ImageView>(R.id.img_del_name)
            clearIdButton = v.findViewById<ImageView>(R.id.img_del_id)
            etId.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            bindListeners(etName, etId, tvBtPush, tvErrorName, tvErrorId)
            tvBtPush.setOnClickListener {
                // The trim predicate strips spaces and control characters from both ends, so a
                // name made only of spaces counts as empty.
                val name = etName.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(name)) {
                    tvErrorName.visibility = View.VISIBLE
                    ToastUtils.show("请填写姓名")
                    return@setOnClickListener
                }
                val idNumber = etId.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(idNumber)) {
                    tvErrorId.visibility = View.VISIBLE
                    ToastUtils.show("请填写身份证号码")
                    return@setOnClickListener
                }
                // idNumber is non-empty at this point, so first() and last() cannot throw; only
                // those two characters are logged.
                LogUtils.log("身份证号==${idNumber.first()}****${idNumber.last()}")
                // Format is checked before age because IdCardInfo derives the age from the number;
                // for example, an age of 17 stops here with a toast and sends no request.
                if (IdCardValidator().isValid(idNumber)) {
                    if (IdCardInfo(idNumber).getAge() < 18) {
                        ToastUtils.show("未成年用户限制使用～")

                        return@setOnClickListener
                    } else {
                        sendVerificationRequest(tvBtPush, disposables, idNumber, name)
                    }
                } else {
                    ToastUtils.show("证件号码有误，未完成实名认证")
                    return@setOnClickListener
                }
            }

        }

        // activity must already be set by createDialog; if a RealNameDialog is constructed
        // directly, activity is null and this throws.
        pop.show(activity!!)
        // popup is assigned only after show, so isPopupShowing returns false until this line has
        // run.
        popup = pop
        return this
    }

    companion object {
        private var nonChineseRegex = "[^\u4e00-\u9fa5]"

        /**
         * Factory that stores the activity, which showDialog needs.
         */
        fun createDialog(mActivity: Activity): RealNameDialog {
            return RealNameDialog().apply {
                activity = mActivity
            }
        }

        fun getNameRegex(): String {
            return nonChineseRegex
        }
    }


    fun setCallback(call: () -> Unit) {
        callback = call
    }

    /**
     * Deletes every match of regex from str; for example, removeMatches("[0-9]", "a1b2") returns
     * "ab".
     */
    fun removeMatches(regex: String, str: String): String {
        return regex.toRegex().replace(str, "")
    }

    /**
     * Returns false while no popup has been shown yet.
     */
    fun isPopupShowing(): Boolean {
        return popup?.isShowing() == true
    }

    /**
     * Cancels any running timer first, so repeated failures never leave two timers writing to the
     * same button.
     */
    private fun restartCountdown(view: TextView?) {
        countDownTimer?.cancel()
        // Runs for 16000 ms and ticks every 1000 ms; each tick writes the remaining time,
        // formatted by TimeUtil, into the button.
        countDownTimer = object : CountDownTimer(16000, 1000) {
            // Restores the submit label and re-enables and re-selects the button so the user can
            // retry.
            override fun onFinish() {
                view?.let {
                    it.text = "提交"
                    it.isSelected = true
                    it.isEnabled = true
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                val remainingTime = TimeUtil.format(millisUntilFinished)
                view?.let { it.text = remainingTime }
            }
        }.apply { start() }
    }

    /**
     * Shows a waiting toast, calls pushCard with the ID and name, delays the result by one second
     * and applies RxUtil's schedulers before subscribing.
     */
    private fun sendVerificationRequest(view: TextView, disposable: CompositeDisposable, idCard: String, name: String) {
        ToastUtils.show("实名认证中请稍等~")
        CertMatchClient.instance.pushCard(idCard, name).delay(1, TimeUnit.SECONDS)
            .compose(RxUtil.applySchedulers<VmPushCardResult>())
            .subscribe(object : BaseObserver<VmPushCardResult>(disposable) {
                override fun onSuccess(result: VmPushCardResult) {
                    LogUtils.log("当前结果===" + result + "==" + Thread.currentThread().name)
                    // Any message from the server is shown, whether verification succeeded or
                    // failed.
                    if (!TextUtils.isEmpty(result.getMessage())) {
                        ToastUtils.showMessage(result.getMessage())
                    }
                    if (result.isSuccess()) {
                        // The popup is dismissed before the callback runs, so the callback always
                        // sees it closed.
                        Popup.dismiss(popup!!)
                        callback?.invoke()
                    } else {
                        // Disabling and deselecting the button blocks resubmission until the
                        // countdown's onFinish enables it again.
                        view.isEnabled = false
                        view.isSelected = false
                        restartCountdown(view)
                    }
                }
            })
    }

    /**
     * Wires the clear buttons and both watchers. Each watcher selects the submit button only when
     * both trimmed fields are non-empty; for example, name "a" with an empty ID leaves it
     * unselected.
     */
    private fun bindListeners(etName: EditText, etId: EditText, tvButton: TextView, tvErrorName: TextView, tvErrorId: TextView) {
        clearNameButton!!.setOnClickListener {
            etName.setText("")
        }
        clearIdButton!!.setOnClickListener { etId.setText("") }
        // 姓名输入框监听器
        etName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Filters the name by removing every character outside the getNameRegex range, then
            // the listed characters, and writes the result back only if something changed.
            override fun afterTextChanged(s: Editable) {
                val origin = s.toString().trim { it <= ' ' }
                var validated = removeMatches(getNameRegex(), origin)
                validated = removeMatches("[\u72ad\u51f5\u5ddb\u5196\u6c35\u5ef4\u7e9f\u8ba0\u793b\u4ebb\u9485\u5b80\u4ea0\u5fc4\u8fb6\u5f0b\u9963\u5202\u961d\u51ab\u5369\u7592\u8279\u758b\u8c78\u5182\u5338\u624c\u4e2c\u5c6e\u8864\u52f9\u5f73\u5f61]", validated)
                // The comparison uses the already-trimmed origin, so text that differs only by
                // surrounding spaces is left as it is.
                if (!TextUtils.equals(origin, validated)) {
                    // Detaching the watcher first stops s.replace from re-triggering this watcher
                    // on its own edit.
                    etName.removeTextChangedListener(this)
                    s.replace(0, s.length, validated.trim { it <= ' ' })
                    etName.addTextChangedListener(this)
                }
            }

            // Once any text exists, hides the name error and shows the clear button; empty text
            // hides the button instead.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    tvErrorName.visibility = View.INVISIBLE
                    ViewUtils.visible(clearNameButton)
                } else {
                    ViewUtils.gone(clearNameButton)
                }
                val name = etName.text.toString().trim { it <= ' ' }
                val idCard = etId.text.toString().trim { it <= ' ' }
                tvButton.isSelected = name.isNotEmpty() && idCard.isNotEmpty()
            }
        })

        // 身份证号码输入框监听器
        etId.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            // Unlike the name watcher, this one does no filtering; it only toggles the error, the
            // clear button and the button's selected state.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.toString().isNotEmpty()) {
                    tvErrorId.visibility = View.INVISIBLE
                    ViewUtils.visible(clearIdButton)
                } else {
                    ViewUtils.gone(clearIdButton)
                }
                val name = etName.text.toString().trim { it <= ' ' }
                val idCard = etId.text.toString().trim { it <= ' ' }
                tvButton.isSelected = name.isNotEmpty() && idCard.isNotEmpty()
            }
        })
    }
}
