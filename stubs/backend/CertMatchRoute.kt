// Part of the backend stand-in (see BackendStandIn.kt): the real-name check. POST
// /bp-extra-service/cert/match with a JSON body answers {"code":0,"message":...} when the body
// carries a userName and a cardNumber, and {"code":1,"message":...} otherwise. The real server also
// turns down names that don't match the number; [rejectWith] makes the stand-in answer so.
package backend

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer

object CertMatchRoute {
    /** When set, every check fails with this message. */
    @Volatile
    var rejectWith: String? = null

    fun install(server: HttpServer) {
        server.createContext("/bp-extra-service/cert/match") { ex ->
            if (ex.requestMethod != "POST") return@createContext BackendStandIn.reply(ex, 405, "{}")
            val body = runCatching { JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject }.getOrNull()
            fun field(key: String) = body?.get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
            val failure = rejectWith
                ?: if (field("userName").isBlank() || field("cardNumber").isBlank()) "姓名或证件号码为空" else null
            val answer = JsonObject().apply {
                addProperty("code", if (failure == null) 0 else 1)
                addProperty("message", failure ?: "实名认证成功")
            }
            BackendStandIn.reply(ex, 200, answer.toString())
        }
    }
}
