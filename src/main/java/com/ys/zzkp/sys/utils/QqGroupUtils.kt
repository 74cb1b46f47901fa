/*
 * Builds a deep link that asks an installed app to open a group-joining page for a key. When no
 * activity on the device handles the link, it shows a toast instead.
 */
package com.ys.zzkp.sys.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.android.base.utils.ToastUtils
import com.ys.zzkp.R

object QqGroupUtils {

    /** Opens QQ's join-group page for the group [key]; a toast when nothing can open it. */
    fun joinGroup(activity: Activity, key: String) {
        val url = "mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key"
        try {
            // [key] is appended as given to the end of an address that is already percent-encoded.
            // startActivity throws ActivityNotFoundException when nothing resolves the ACTION_VIEW
            // intent, and the catch turns that into the toast.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.show(activity.getString(R.string.qq_missing))
        }
    }
}
