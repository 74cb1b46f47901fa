/*
 * Sends a card-number and user-name match request as JSON through Retrofit and returns the
 * server's result as an RxJava Observable. One shared client is reached through the companion.
 * pushCard builds the body, gets the service from the base client, and posts to a URL built from a
 * relative path, with headers from the header factory.
 */
package com.dorlaria.check.net

import com.ys.zzkp.bus.net.remote.model.VmPushCardResult
import com.ys.zzkp.core.network.api.client.BaseApiClient
import com.ys.zzkp.core.network.api.common.HeaderFactory
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

class CertMatchClient private constructor() : BaseApiClient() {

	interface CertMatchService {
		@POST
		fun postCertMatch(@Url url: String, @HeaderMap header: MutableMap<String, Any>, @Body body: RequestBody): Observable<VmPushCardResult>
	}

	companion object {
		val instance: CertMatchClient = SingletonHolder.instance
	}

	private object SingletonHolder {
		val instance = CertMatchClient()

	}

	fun pushCard(cardNumber: String, userName: String): Observable<VmPushCardResult> {
		val jsonObject = JSONObject()
		try {
			jsonObject
				.put("appId", "YOUR_APP_ID")
				.put("userId", "YOUR_USER_ID")
				.put("userName", userName)
				.put("cardNumber", cardNumber)
		} catch (e: JSONException) {
			e.printStackTrace()
		}
		// The media type names no charset, so OkHttp encodes the JSON string as UTF-8.
		val body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString())
		return createService(CertMatchService::class.java).postCertMatch(BaseApiClient.buildUrl("bp-extra-service/cert/match"), HeaderFactory.createHeaders(), body)
	}
}
