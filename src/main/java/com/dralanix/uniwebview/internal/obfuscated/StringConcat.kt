/*
 * Joins two strings through a fresh builder, leaving both inputs untouched.
 */
package com.dralanix.uniwebview.internal.obfuscated

object StringConcat {
    @JvmStatic
    fun concat(first: String, second: String): String {
        return StringBuilder(first).append(second).toString()
    }
}
