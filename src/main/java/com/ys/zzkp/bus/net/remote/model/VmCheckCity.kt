/*
 * The city name from the server's lookup; empty until filled.
 */
package com.ys.zzkp.bus.net.remote.model

/** The server's city lookup for the player. */
class VmCheckCity {
    var cityName: String = ""
}
