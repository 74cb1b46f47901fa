/*
 * Binds the login screen: an included logo layout, title, name and tips text views, a FrameLayout
 * login button wrapping a text view, and a CheckBox, all under a LinearLayout root. bind resolves
 * every child once. It turns the included logo into its own nested binding, so callers reach the
 * logo image through layoutLogo.ivLogo.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.ys.zzkp.R

/** View binding of layout/a_login.xml. */
class ALoginBinding private constructor(
    private val rootView: LinearLayout,
    val layoutLogo: ALayoutLogoBinding,
    val ivTitle: TextView,
    val tvName: TextView,
    val tvTips: TextView,
    val sblvLoginBtn: FrameLayout,
    val tvLogin: TextView,
    val cb: CheckBox,
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ALoginBinding {
            // Inflating with the parent for layout params but not attached means bind receives the
            // layout root and not the parent.
            val root = inflater.inflate(R.layout.a_login, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The include must carry the id layoutLogo. Its root is passed to ALayoutLogoBinding.bind,
         * which then requires that root to be a FrameLayout.
         */
        @JvmStatic
        fun bind(rootView: View): ALoginBinding = ALoginBinding(
            rootView as LinearLayout,
            ALayoutLogoBinding.bind(rootView.findViewById(R.id.layoutLogo)),
            rootView.findViewById(R.id.ivTitle),
            rootView.findViewById(R.id.tvName),
            rootView.findViewById(R.id.tvTips),
            rootView.findViewById(R.id.sblvLoginBtn),
            rootView.findViewById(R.id.tvLogin),
            rootView.findViewById(R.id.cb),
        )
    }
}
