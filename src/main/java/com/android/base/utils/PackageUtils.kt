/*
 * Tells whether a package is installed: looking up its info either succeeds or throws not-found.
 */
package com.android.base.utils

import android.content.pm.PackageManager
import com.android.base.application.BaseApplication

object PackageUtils {
    fun isInstalled(pkg: String) = try {
        BaseApplication.instance().packageManager.getPackageInfo(pkg, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
