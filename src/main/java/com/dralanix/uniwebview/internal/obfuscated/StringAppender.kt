/*
 * Appends two strings to the caller's builder and returns the builder's whole contents, including
 * any text it already held.
 */
package com.dralanix.uniwebview.internal.obfuscated

object StringAppender {
    @JvmStatic
    fun appendStrings(builder: StringBuilder, first: String, second: String): String {
        builder.append(first)
        builder.append(second)
        return builder.toString()
    }
}
