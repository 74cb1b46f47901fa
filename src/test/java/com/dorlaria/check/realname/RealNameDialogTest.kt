package com.dorlaria.check.realname

import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import backend.BackendStandIn
import backend.CertMatchRoute
import com.ys.zzkp.R
import com.dorlaria.check.launch
import com.dorlaria.check.openMain
import com.dorlaria.check.waitFor
import com.ys.zzkp.sys.utils.idcard.birthYearsAgo
import com.ys.zzkp.sys.utils.idcard.idNumber
import java.net.URL
import java.time.Duration
import org.cocos2dx.javascript.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RealNameDialogTest {
    /**
     * A getter, so the shadow is looked up each time.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    private fun start(): AppActivity {
        AspSettings.isShowUserHint = false
        return Robolectric.buildActivity(AppActivity::class.java).setup().get().also {
            BackendStandIn.ensureStarted(URL(it.getString(R.string.api_base_url)).port)
        }
    }

    private fun <T : View> Dialog.v(id: Int): T = findViewById(id)

    @Test
    fun mainAsksAgreementThenRealNameAndAnAdultIsVerifiedOnce() {
        // Started before openMain, because requests may go out during launch.
        BackendStandIn.ensureStarted(URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
        openMain(realName = false)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        looper.idle()
        val d = ShadowDialog.getLatestDialog()
        d.v<EditText>(R.id.et_name).setText("Li 李雷")
        // The name field keeps only the Chinese characters: "Li 李雷" becomes "李雷".
        assertEquals("李雷", d.v<EditText>(R.id.et_name).text.toString())
        // A valid number: the weighted sum is 167, mod 11 gives 2, and the check character is X.
        // Born 1949-12-31, so an adult.
        d.v<EditText>(R.id.et_id).setText("11010519491231002X")
        // The submit button turns selected once both fields are filled.
        assertTrue(d.v<TextView>(R.id.tv_bt_push).isSelected)
        d.v<TextView>(R.id.tv_bt_push).performClick()
        // With step 0 only due tasks run and the clock doesn't move; this polls until the check
        // sets the flag.
        waitFor(0) { AspSettings.isRealName }
        assertFalse(d.isShowing)
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast())
        // The id number must not appear in any log line.
        assertFalse(ShadowLog.getLogs().any { "11010519491231002X" in it.msg })
        ShadowDialog.reset()
        // The settings kept from before make the relaunch land on main with no dialog.
        launch()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun submitRefusesBadInputAndLocksForTheCountdownAfterAFailure() {
        var fired = false
        val dialog = RealNameDialog.createDialog(start()).apply { setCallback { fired = true }; showDialog(false) }
        looper.idle()
        val d = ShadowDialog.getLatestDialog()
        val id = d.v<EditText>(R.id.et_id)
        val push = d.v<TextView>(R.id.tv_bt_push)
        // Each submit's answer is read from the latest toast.
        fun submit(): String { push.performClick(); return ShadowToast.getTextOfLatestToast() }
        assertEquals("请填写姓名", submit())
        assertEquals(View.VISIBLE, d.v<View>(R.id.tv_error_name).visibility)
        d.v<EditText>(R.id.et_name).setText("李雷")
        assertEquals("请填写身份证号码", submit())
        assertEquals(View.VISIBLE, d.v<View>(R.id.tv_error_id).visibility)
        // Same first 17 digits as the valid number, so the check character has to be X, and 1
        // fails.
        id.setText("110105194912310021")
        assertEquals("证件号码有误，未完成实名认证", submit())
        // A well-formed number from the shared idcard helpers, which the dialog refuses as a
        // minor.
        id.setText(idNumber(birthYearsAgo(18, 1)))
        assertEquals("未成年用户限制使用～", submit())
        // The delete icon clears the id. With an empty field, the button is no longer selected.
        d.v<View>(R.id.img_del_id).performClick()
        assertEquals("", id.text.toString())
        assertFalse(push.isSelected)

        CertMatchRoute.rejectWith = "姓名与证件号码不一致"
        try {
            id.setText(idNumber(birthYearsAgo(18)))
            push.performClick()
            // The failure disables the button as the countdown lock starts.
            waitFor(0) { !push.isEnabled }
        } finally {
            CertMatchRoute.rejectWith = null
        }
        assertEquals("姓名与证件号码不一致", ShadowToast.getTextOfLatestToast())
        // On a rejected check the dialog stays open and the callback does not fire.
        assertTrue(dialog.isPopupShowing())
        assertFalse(fired)
        assertEquals("00:16", push.text.toString())
        // 16 s on the looper clock runs the countdown out, and the button comes back enabled with
        // its 提交 text.
        looper.idleFor(Duration.ofSeconds(16))
        assertTrue(push.isEnabled)
        assertEquals("提交", push.text.toString())
    }
}
