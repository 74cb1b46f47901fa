// Part of the backend stand-in (see BackendStandIn.kt): the real-name check.
package backend

import com.sun.net.httpserver.HttpServer

object CertMatchRoute {
    fun install(server: HttpServer) {}
}
