/*
 * Shows a cash-out result. The JSON handed in as an intent extra is parsed once in onCreate, and
 * its two fields fill the amount and message lines under a title bar whose left button closes the
 * page.
 */
package org.cocos2dx.javascript.cash

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.fastjson.JSON
import com.dorlaria.check.weights.ATitleBar
import com.ys.zzkp.R

/** The cash-out result the game's JSON carries: {"amount": yuan, "message": text}. */
class CashResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cash_result)
        val result = JSON.parseObject(intent.getStringExtra(EXTRA_JSON))
        findViewById<ATitleBar>(R.id.titleBar).setTitle(getString(R.string.cash_result_title)).setLeftClickListener { finish() }
        // The amount goes into the cash_amount format string as a string, so it is shown exactly
        // as the JSON had it.
        findViewById<TextView>(R.id.tv_cash_amount).text = getString(R.string.cash_amount, result.getString("amount"))
        findViewById<TextView>(R.id.tv_cash_message).text = result.getString("message")
    }

    companion object {
        const val EXTRA_JSON = "json"

        @JvmStatic
        fun start(activity: Activity, json: String) =
            activity.startActivity(Intent(activity, CashResultActivity::class.java).putExtra(EXTRA_JSON, json))
    }
}
