package com.dralanix.uniwebview.internal.obfuscated

/**
 * The method names that page events are sent to on the Unity side.
 */
internal enum class ChannelMethod {
    PageStarted,
    PageCommitted,
    PageFinished,
    PageErrorReceived
}
