/*
 * Binds the home screen, whose root is a ScrollView holding a status view, several text views for
 * counts and entry content, a like image, a tag layout of words and three entry views. inflate
 * builds the tree and passes it to bind. bind resolves every child once, so the screen can update
 * these fields directly as its content changes.
 */
package com.ys.zzkp.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorlaria.check.weights.AutoTagLayout
import com.ys.zzkp.R

/** View binding of layout/a_fragment_home.xml. */
class AFragmentHomeBinding private constructor(
    private val rootView: ScrollView,
    val mainView: ScrollView,
    val statusView: View,
    val tvCorrectCount: TextView,
    val tvSpell: TextView,
    val tvContent: TextView,
    val tvDerivation: TextView,
    val tvSamples: TextView,
    val tvNumber: TextView,
    val ivLike: ImageView,
    val wordsLayout: AutoTagLayout,
    val ivEntry0: TextView,
    val ivEntry1: TextView,
    val ivEntry2: TextView,
) : ViewBinding {

    override fun getRoot(): ScrollView = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): AFragmentHomeBinding {
            // The parent is used only for layout params here, and the root is attached by hand
            // below. This keeps bind's argument the ScrollView itself.
            val root = inflater.inflate(R.layout.a_fragment_home, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * rootView and mainView receive the same object: the root ScrollView is cast twice, and
         * mainView is not looked up by id. The three ivEntry fields are typed as TextView.
         */
        @JvmStatic
        fun bind(rootView: View): AFragmentHomeBinding = AFragmentHomeBinding(
            rootView as ScrollView,
            rootView as ScrollView,
            rootView.findViewById(R.id.statusView),
            rootView.findViewById(R.id.tvCorrectCount),
            rootView.findViewById(R.id.tvSpell),
            rootView.findViewById(R.id.tvContent),
            rootView.findViewById(R.id.tvDerivation),
            rootView.findViewById(R.id.tvSamples),
            rootView.findViewById(R.id.tvNumber),
            rootView.findViewById(R.id.ivLike),
            rootView.findViewById(R.id.wordsLayout),
            rootView.findViewById(R.id.ivEntry0),
            rootView.findViewById(R.id.ivEntry1),
            rootView.findViewById(R.id.ivEntry2),
        )
    }
}
