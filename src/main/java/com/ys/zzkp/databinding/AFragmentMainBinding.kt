/*
 * Binds the main container layout: a TabLayout above a ViewPager2 inside a LinearLayout root.
 * Callers either inflate the layout through this class or bind an existing tree. In both cases the
 * tab layout and the pager are resolved once, so the two can be connected to each other
 * afterwards.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.ys.zzkp.R

/** View binding of layout/a_fragment_main.xml. */
class AFragmentMainBinding private constructor(
    private val rootView: LinearLayout,
    val tabLayout: TabLayout,
    val viewPager: ViewPager2,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AFragmentMainBinding {
            // The root is inflated against the parent for its layout params but returned
            // unattached. It is added only when attachToParent is true.
            val root = inflater.inflate(R.layout.a_fragment_main, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * A root that is not a LinearLayout makes the cast throw.
         */
        @JvmStatic
        fun bind(rootView: View): AFragmentMainBinding = AFragmentMainBinding(
            rootView as LinearLayout,
            rootView.findViewById(R.id.tabLayout),
            rootView.findViewById(R.id.viewPager),
        )
    }
}
