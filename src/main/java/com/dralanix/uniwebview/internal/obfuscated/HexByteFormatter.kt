/*
 * Formats a number as two uppercase hex digits after narrowing it to a byte, so 255 gives FF and
 * 256 gives 00.
 */
package com.dralanix.uniwebview.internal.obfuscated

internal object HexByteFormatter : (Number) -> String {
    override fun invoke(value: Number): String =
        String.format("%02X", value.toByte())
}
