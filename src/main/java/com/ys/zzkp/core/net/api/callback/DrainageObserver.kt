/*
 * A fire-and-forget observer for a report request.
 */
package com.ys.zzkp.core.net.api.callback

import com.android.base.utils.LogUtils
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody

/** Sends the drainage report and forgets it; a failure is only logged. */
class DrainageObserver : Observer<ResponseBody> {
    /**
     * The Disposable isn't kept, so the request can't be disposed from here.
     */
    override fun onSubscribe(d: Disposable) {}

    /**
     * Closes the body unread, releasing its connection; the content is never used.
     */
    override fun onNext(t: ResponseBody) = t.close()

    override fun onError(e: Throwable) = LogUtils.log("drainage report failed: $e")

    override fun onComplete() {}
}
