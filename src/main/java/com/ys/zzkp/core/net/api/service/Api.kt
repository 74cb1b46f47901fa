/*
 * Wraps two server endpoints behind one shared client. Each public method calls the Retrofit
 * implementation of Service and passes its Observable through RxUtil.applySchedulers before
 * returning it. The only instance comes from get(), and building that instance also builds the
 * shared Retrofit in BaseApiClient if nothing has built it yet.
 */
package com.ys.zzkp.core.net.api.service

import com.android.base.util.RxUtil
import com.ys.zzkp.bus.net.remote.model.VmCheckCity
import com.ys.zzkp.core.network.api.client.BaseApiClient
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The game's server; answers arrive on the main thread. */
class Api private constructor() : BaseApiClient() {

    private interface Service {
        @GET("city/check")
        fun checkCity(): Observable<VmCheckCity>

        /**
         * The fields are sent as a form body, and Retrofit leaves out a field whose value is null,
         * so a null code sends only event.
         */
        @FormUrlEncoded
        @POST("drainage/report")
        fun report(@Field("event") event: String, @Field("code") code: String?): Observable<ResponseBody>
    }

    private val service = createService(Service::class.java)

    fun checkCity(): Observable<VmCheckCity> = service.checkCity().compose(RxUtil.applySchedulers())

    /**
     * ResponseBody is the raw reply, which no converter reads.
     */
    fun report(event: String, code: String?): Observable<ResponseBody> = service.report(event, code).compose(RxUtil.applySchedulers())

    companion object {
        // The private constructor leaves get() as the only way in, and lazy builds the instance on
        // the first call.
        private val api by lazy { Api() }

        @JvmStatic
        fun get() = api
    }
}
