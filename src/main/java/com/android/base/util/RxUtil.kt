/*
 * Threading shared by the app's Rx requests, applied with compose(); subscribeOn moves the
 * upstream work, observeOn moves delivery.
 */
package com.android.base.util

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object RxUtil {
    /** Does the work on the io scheduler and hands the results over on the main thread. */
    fun <T> applySchedulers(): ObservableTransformer<T, T> =
        ObservableTransformer { it.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()) }
}
