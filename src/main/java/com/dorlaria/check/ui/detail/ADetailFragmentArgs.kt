/*
 * Holds the typed navigation arguments for ADetailFragment and rebuilds them from a Bundle. data
 * is required and must be a LocalDataBean carried as Parcelable or Serializable. imgOri is
 * optional and defaults to 0. fromBundle reads the keys in order and throws instead of returning a
 * partial object.
 */
package com.dorlaria.check.ui.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorlaria.check.data.LocalDataBean
import java.io.Serializable

data class ADetailFragmentArgs(
    /**
     * 详细内容
     */
    val data: LocalDataBean,
    val imgOri: Int = 0,
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        /**
         * @param bundle Bundle that navigation fragment's arguments..
         * @return Args object created from bundle..
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ADetailFragmentArgs {
            // Setting the class loader first lets the bundle unmarshal LocalDataBean with this
            // app's classes when "data" is read.
            bundle.classLoader = ADetailFragmentArgs::class.java.classLoader
            return ADetailFragmentArgs(
                data = if (bundle.containsKey("data")) {
                    // This is a check on the LocalDataBean class itself, so if the class
                    // implements neither interface, every call with a "data" key throws
                    // UnsupportedOperationException, whatever the value.
                    if (Parcelable::class.java.isAssignableFrom(LocalDataBean::class.java) ||
                        Serializable::class.java.isAssignableFrom(LocalDataBean::class.java)
                    ) {
                        // A present key holding null, or a value that casts to null, ends in
                        // IllegalArgumentException rather than a null field.
                        bundle["data"] as LocalDataBean?
                            ?: throw IllegalArgumentException("Argument \"data\" is marked as non-null but was passed a null value.")
                    } else {
                        throw UnsupportedOperationException(LocalDataBean::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                    }
                } else {
                    throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
                },
                imgOri = if (bundle.containsKey("imgOri")) {
                    bundle.getInt("imgOri")
                } else {
                    0
                },
            )
        }
    }
}
