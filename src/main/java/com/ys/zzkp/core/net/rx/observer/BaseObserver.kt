/*
 * Adapts an RxJava Observer so that subclasses write only onSuccess. The subscription goes into a
 * CompositeDisposable that the caller owns, and each value goes straight to onSuccess. A failure
 * is logged and shown as a generic network-error toast, and onSuccess is not called for it.
 */
package com.ys.zzkp.core.net.rx.observer

import com.android.base.utils.LogUtils
import com.android.base.utils.ToastUtils
import com.ys.zzkp.R
import com.ys.zzkp.bus.application.App
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** Joins its subscription to [disposables], hands each result to [onSuccess], shows errors as a toast. */
abstract class BaseObserver<T : Any>(private val disposables: CompositeDisposable) : Observer<T> {

    abstract fun onSuccess(result: T)

    override fun onSubscribe(d: Disposable) {
        // Clearing the composite cancels this request, and adding to a composite that is already
        // disposed disposes d at once.
        disposables.add(d)
    }

    override fun onNext(t: T) = onSuccess(t)

    override fun onError(e: Throwable) {
        LogUtils.log("request failed: $e")
        ToastUtils.show(App.getContext().getString(R.string.net_error))
    }

    override fun onComplete() {}
}
