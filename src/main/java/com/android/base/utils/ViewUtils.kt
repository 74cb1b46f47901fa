/*
 * Sets visibility for many views at once, skipping nulls, and converts between dp and px at the
 * system density.
 */
package com.android.base.utils

import android.content.res.Resources
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

object ViewUtils {

    fun visible(vararg views: View?) {
        views.forEach { it?.visibility = View.VISIBLE }
    }

    fun gone(vararg views: View?) {
        views.forEach { it?.visibility = View.GONE }
    }

    /**
     * Rounds to nearest: 3 dp at density 2.75 is 8.25 + 0.5, so 8 px.
     */
    fun dp2px(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    fun setVisible(v: View) = visible(v)

    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    /**
     * Inverse: 8 px at density 2.75 is 2.9 + 0.5, so 3 dp.
     */
    fun pxToDp(px: Int): Int = (px / Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    /** A page title: bold. */
    fun setupTitleView(tv: TextView) {
        tv.typeface = Typeface.DEFAULT_BOLD
    }
}
