/*
 * Requests the default web user agent for Unity's current activity and discards the result. Any
 * Exception is logged at critical level instead of being thrown to the caller.
 */
package com.dralanix.uniwebview.internal.obfuscated

import android.webkit.WebSettings
import com.unity3d.player.UnityPlayer

internal object UserAgentInitializer : () -> Unit {
    override fun invoke() {
        try {
            WebSettings.getDefaultUserAgent(UnityPlayer.currentActivity)
        } catch (ex: Exception) {
            Logger.instance.log(LogLevel.CRITICAL, LogMessage(ex))
        }
    }
}
