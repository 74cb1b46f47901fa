/*
 * Typed and Context shortcuts to BaseApplication's running instance; getInstance's cast throws if
 * that instance is not an App.
 */
package com.ys.zzkp.bus.application

import android.content.Context
import com.android.base.application.BaseApplication

class App : BaseApplication() {

    companion object {
        @JvmStatic
        fun getInstance(): App = instance() as App

        @JvmStatic
        fun getContext(): Context = instance().applicationContext

        val context: Context
            @JvmName("context") get() = getContext()
    }
}
