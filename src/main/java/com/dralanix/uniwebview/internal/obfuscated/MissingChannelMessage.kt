/*
 * Builds the error text for invoking a Unity method channel that does not exist, naming that
 * channel.
 */
package com.dralanix.uniwebview.internal.obfuscated

internal class MissingChannelMessage(private val channel: ChannelMethod) : () -> String {
    override fun invoke(): String =
        "Unity method channel does not exist when invoking. Check implementation. Method: $channel"
}
