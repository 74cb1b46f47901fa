/*
 * Typed navigation arguments for ADetailHtmlFragment, holding one required html string that
 * fromBundle rebuilds from a Bundle.
 */
package com.dorlaria.check.ui.detail

import android.os.Bundle
import androidx.navigation.NavArgs

data class ADetailHtmlFragmentArgs(
    val html: String,
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * @param bundle Bundle that navigation fragment's arguments..
         * @return Args object created from bundle..
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ADetailHtmlFragmentArgs {
            bundle.classLoader = ADetailHtmlFragmentArgs::class.java.classLoader
            return ADetailHtmlFragmentArgs(
                html = if (bundle.containsKey("html")) {
                    // A key that is present but holds null, and a missing key, both throw
                    // IllegalArgumentException, each with its own message.
                    bundle.getString("html")
                        ?: throw IllegalArgumentException("Argument \"html\" is marked as non-null but was passed a null value.")
                } else {
                    throw IllegalArgumentException("Required argument \"html\" is missing and does not have an android:defaultValue")
                },
            )
        }
    }
}
