// Part of the backend stand-in (see BackendStandIn.kt): what the game bridge asks of the server —
// the city lookup, the drainage report (kept in `reports`) and app packages to download.
package backend

import com.sun.net.httpserver.HttpServer

object BridgeRoutes {
    const val CITY = "上海"

    /** The drainage reports received, as their form bodies (event=…&code=…). */
    val reports: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    fun install(server: HttpServer) {
        server.createContext("/city/check") { BackendStandIn.reply(it, 200, """{"cityName":"$CITY"}""") }
        server.createContext("/drainage/report") {
            reports += it.requestBody.reader().readText()
            BackendStandIn.reply(it, 200, """{"code":0}""")
        }
        // Any /download/<name> is a 20 KB package.
        server.createContext("/download/") {
            val bytes = ByteArray(20 * 1024) { i -> i.toByte() }
            it.sendResponseHeaders(200, bytes.size.toLong())
            it.responseBody.use { out -> out.write(bytes) }
        }
    }
}
