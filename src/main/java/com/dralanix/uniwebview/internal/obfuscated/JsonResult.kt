/*
 * Keeps the raw result string and parses it once at construction, falling back to an empty JSON
 * object when the text is not valid JSON.
 */
package com.dralanix.uniwebview.internal.obfuscated

import org.json.JSONException
import org.json.JSONObject

internal class JsonResult(val resultStr: String) {
    val resultJson: JSONObject = try {
        JSONObject(resultStr)
    } catch (ex: JSONException) {
        JSONObject("{}")
    }
}
