/*
 * Gives every API client one shared Retrofit, and subclasses turn their service interfaces into
 * working implementations through createService. The Retrofit sits in the companion object, so all
 * clients share it. It is built lazily on the first createService call, and the base URL is read
 * at that moment.
 */
package com.ys.zzkp.core.network.api.client

import com.ys.zzkp.R
import com.ys.zzkp.bus.application.App
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Base of the app's API clients: one Retrofit on the API base URL (the `api_base_url` setting),
 * services returning RxJava2 types, bodies read by Gson.
 */
open class BaseApiClient {

    fun <T> createService(cls: Class<T>): T = retrofit.create(cls)

    companion object {
        private val baseUrl: String
            get() = App.getContext().getString(R.string.api_base_url)

        // Retrofit's baseUrl throws IllegalArgumentException when a URL with a path does not end
        // in "/", so the setting must keep that slash. The default lazy mode builds the instance
        // once, even if several threads ask at the same time.
        private val retrofit: Retrofit by lazy {
            Retrofit.Builder().baseUrl(baseUrl)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }

        /** The full URL of an API [path] such as "bp-extra-service/cert/match". */
        fun buildUrl(path: String): String = baseUrl + path
    }
}
