/*
 * A DialogFragment that shows a layout given by resource id, with settings pushed in by setters
 * before it is shown. The layout id travels in the arguments, while config, type and the bind
 * callback live in plain fields. The Android lifecycle then drives it: onCreateDialog applies the
 * title, onCreateView inflates, onViewCreated hands the view to the callback, onStart places the
 * window, and onDestroyView disposes the subscriptions the callback added.
 */
package com.ys.zzkp.views.dialogfragment

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.ys.zzkp.views.dialogfragment.model.PopConfig
import io.reactivex.disposables.CompositeDisposable

/**
 * A dialog showing the layout it is given, titled and made cancelable by its [PopConfig]. The
 * bind-view callback gets the inflated view and a CompositeDisposable that is disposed on close.
 */
class Popup : DialogFragment() {
    /**
     * Default: no title, cancelable. isCancelable itself is only changed by setConfig.
     */
    private var config = PopConfig.Builder().build()
    private var type = TYPE_CENTER
    private var onBindView: ((Popup, View, CompositeDisposable) -> Unit)? = null
    private val disposables = CompositeDisposable()

    /**
     * Call before show, because the title is read in onCreateDialog.
     */
    fun setConfig(c: PopConfig) {
        config = c
        isCancelable = c.cancelable
    }

    /** [TYPE_CENTER] or [TYPE_BOTTOM]: where the window sits. */
    fun setType(t: Int) {
        type = t
    }

    fun setOnBindView(bind: (Popup, View, CompositeDisposable) -> Unit) {
        onBindView = bind
    }

    /**
     * The activity must be a FragmentActivity, or the cast throws ClassCastException. The fragment
     * tag is always "Popup".
     */
    fun show(activity: Activity) = show((activity as FragmentActivity).supportFragmentManager, "Popup")

    /**
     * False before the dialog exists and after it is gone.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setTitle(config.title) }

    /**
     * requireArguments throws IllegalStateException unless the popup came from newInstance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(requireArguments().getInt(LAYOUT), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The callback gets the popup too, so it can close itself, for example through dismiss.
        onBindView?.invoke(this, view, disposables)
    }

    override fun onStart() {
        super.onStart()
        // Gravity is set here because the dialog's window exists by onStart. Any type other than
        // TYPE_BOTTOM centers the window.
        dialog?.window?.setGravity(if (type == TYPE_BOTTOM) Gravity.BOTTOM else Gravity.CENTER)
    }

    override fun onDestroyView() {
        // Disposed before super, so subscriptions end while the view is still there.
        disposables.dispose()
        super.onDestroyView()
    }

    companion object {
        const val TYPE_BOTTOM = 1
        const val TYPE_CENTER = 2
        private const val LAYOUT = "layout"

        fun newInstance(@LayoutRes layout: Int) = Popup().apply { arguments = bundleOf(LAYOUT to layout) }

        /**
         * dismissAllowingStateLoss does not throw when the activity has already saved its state.
         */
        fun dismiss(p: Popup) = p.dismissAllowingStateLoss()
    }
}
