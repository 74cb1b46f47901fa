// Stand-in for the Cocos2d-x game engine's Java helper (org.cocos2dx.lib ships with the engine, which
// is not in this repo): only what the bridge calls, vibrate, doing a real vibration.
package org.cocos2dx.lib

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import com.android.base.application.BaseApplication

object Cocos2dxHelper {

    /** Vibrates for [duration] seconds at [amplitude] (1..255; anything else: the device's default). */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun vibrate(duration: Float, amplitude: Int) {
        val vibrator = BaseApplication.instance().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        val ms = (duration * 1000).toLong()
        if (Build.VERSION.SDK_INT < 26) return vibrator.vibrate(ms)
        vibrator.vibrate(VibrationEffect.createOneShot(ms, if (amplitude in 1..255) amplitude else VibrationEffect.DEFAULT_AMPLITUDE))
    }
}
