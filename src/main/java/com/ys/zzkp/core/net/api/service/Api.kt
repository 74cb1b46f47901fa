package com.ys.zzkp.core.net.api.service

import com.ys.zzkp.R
import com.ys.zzkp.bus.application.App
import com.ys.zzkp.bus.net.remote.model.VmCheckCity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The game's server (base URL: the api_base_url setting); answers arrive on the main thread. */
class Api private constructor() {

    private interface Service {
        @GET("city/check")
        fun checkCity(): Observable<VmCheckCity>

        @FormUrlEncoded
        @POST("drainage/report")
        fun report(@Field("event") event: String, @Field("code") code: String?): Observable<ResponseBody>
    }

    private val service = Retrofit.Builder()
        .baseUrl(App.getContext().getString(R.string.api_base_url))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
        .addConverterFactory(GsonConverterFactory.create())
        .build().create(Service::class.java)

    fun checkCity(): Observable<VmCheckCity> = service.checkCity().observeOn(AndroidSchedulers.mainThread())

    fun report(event: String, code: String?): Observable<ResponseBody> =
        service.report(event, code).observeOn(AndroidSchedulers.mainThread())

    companion object {
        private val api by lazy { Api() }

        @JvmStatic
        fun get() = api
    }
}
