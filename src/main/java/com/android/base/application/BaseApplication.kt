/*
 * Holds the running Application statically so code without a Context can reach it through
 * instance().
 */
package com.android.base.application

import android.app.Application

/**
 * The app's one Application; instance() is the running one.
 */
open class BaseApplication : Application() {

    val appName: String
        get() = applicationInfo.loadLabel(packageManager).toString()

    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        /**
         * Set in onCreate; instance() throws if called before then.
         */
        private lateinit var app: BaseApplication

        @JvmStatic
        fun instance(): BaseApplication = app
    }
}
