/*
 * Turns an Rx Observer into onSuccess per value and onFailure with errors wrapped in NetError.
 */
package com.ys.zzkp.core.net.api.callback

import com.android.base.net.error.NetError
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/** A request's answer as onSuccess or onFailure; its subscription joins [disposables] when given. */
abstract class ApiCallback<T : Any>(private val disposables: CompositeDisposable?) : Observer<T> {

    abstract fun onSuccess(t: T)

    abstract fun onFailure(e: NetError)

    override fun onSubscribe(d: Disposable) {
        // Clearing the composite then disposes this request; with null, nothing tracks it.
        disposables?.add(d)
    }

    override fun onNext(t: T) = onSuccess(t)

    /**
     * The error stays reachable as the cause.
     */
    override fun onError(e: Throwable) = onFailure(NetError(e))

    override fun onComplete() {}
}
