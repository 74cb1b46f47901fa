// Stand-in for the app's backend server (a game's server, which can't be had here): a small HTTP
// server on this machine's loopback. The app's API base URL setting (res/values/config.xml,
// api_base_url) points at it; tests and the start command run it in-process.
package backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress

object BackendStandIn {
    private var server: HttpServer? = null

    /** Starts the server on [port] unless it already runs; later calls do nothing. */
    @Synchronized
    fun ensureStarted(port: Int) {
        if (server != null) return
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            CertMatchRoute.install(this)
            BridgeRoutes.install(this)
            start()
        }
    }

    fun reply(exchange: HttpExchange, status: Int, body: String, type: String = "application/json; charset=utf-8") {
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
