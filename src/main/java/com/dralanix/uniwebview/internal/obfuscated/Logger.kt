package com.dralanix.uniwebview.internal.obfuscated

import android.util.Log

/**
 * Writes the plug-in's messages through android.util.Log. The lambda form builds its text only
 * when it is logged.
 */
class Logger private constructor() {
    fun log(level: LogLevel, message: String) {
        Log.println(level.priority, TAG, message)
    }

    fun log(level: LogLevel, message: () -> String) {
        log(level, message())
    }

    companion object {
        private const val TAG = "WebViewPlugin"

        @JvmStatic
        val instance = Logger()
    }
}
