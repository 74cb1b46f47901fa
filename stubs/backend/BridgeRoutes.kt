// Part of the backend stand-in (see BackendStandIn.kt): what the game bridge asks of the server.
package backend

import com.sun.net.httpserver.HttpServer

object BridgeRoutes {
    fun install(server: HttpServer) {}
}
