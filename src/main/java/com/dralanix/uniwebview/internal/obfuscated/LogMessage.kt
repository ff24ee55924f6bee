package com.dralanix.uniwebview.internal.obfuscated

/**
 * The exception is formatted into the text only when this is invoked.
 */
internal class LogMessage(private val ex: Throwable) : () -> String {
    override fun invoke(): String = ex.toString()
}
