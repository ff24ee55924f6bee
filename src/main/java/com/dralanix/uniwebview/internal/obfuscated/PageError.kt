/*
 * Carries a page result as an identifier, a result code, a data string and an optional extra map,
 * and renders them as a JSON object string, which toString also returns.
 */
package com.dralanix.uniwebview.internal.obfuscated

import org.json.JSONObject

internal class PageError(
    val identifier: String,
    val resultCode: String,
    val data: String,
    extraMap: HashMap<*, *>?
) {
    var extra: JSONObject? = null

    /**
     * A null map leaves extra null, and toJsonString then omits the extra key.
     */
    init {
        if (extraMap != null) {
            extra = JSONObject(extraMap)
        }
    }

    fun toJsonString(): String {
        val map = HashMap<String, Any>()
        map["identifier"] = identifier
        map["resultCode"] = resultCode
        map["data"] = data

        val extraJson = extra
        if (extraJson != null) {
            // Extra is stored as its JSON text, so it comes out as a string value holding JSON
            // rather than as a nested object.
            map["extra"] = extraJson.toString()
        }

        return JSONObject(map).toString()
    }

    override fun toString(): String = toJsonString()
}
