package com.dralanix.uniwebview.internal.obfuscated

import android.util.Log

/**
 * Each level writes at its android.util.Log priority.
 */
enum class LogLevel(val priority: Int) {
    VERBOSE(Log.VERBOSE),
    INFO(Log.INFO),
    CRITICAL(Log.ERROR)
}
