/*
 * Tells whether a runtime permission is currently granted to the app, checked through the given
 * activity.
 */
package com.android.base.permission

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionChecker(private val activity: Activity) {

    fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
}
