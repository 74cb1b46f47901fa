/*
 * A single shared ordered map of string entries, turned into a fastjson object on demand.
 */
package com.ys.zzkp.core.manager.app

import com.alibaba.fastjson.JSONObject

/** One shared key/value map that bridge replies are built in; keys stay until clear(). */
class JsonCache private constructor() {
    private val map = LinkedHashMap<String, Any>()

    fun put(key: String, value: String) {
        map[key] = value
    }

    fun clear() = map.clear()

    /**
     * Copies the map, so later puts or clear() don't change a returned object.
     */
    fun toJsonObject(): Any = JSONObject(LinkedHashMap(map))

    companion object {
        private val cache = JsonCache()

        @JvmStatic
        fun get(): JsonCache? = cache
    }
}
