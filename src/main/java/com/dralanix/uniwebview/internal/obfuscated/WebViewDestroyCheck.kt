/*
 * Returns true when a web view can be created on Unity's current activity and then destroyed, and
 * false if either step throws an Exception. Errors outside Exception still propagate.
 */
package com.dralanix.uniwebview.internal.obfuscated

import android.webkit.WebView
import com.unity3d.player.UnityPlayer

internal object WebViewDestroyCheck : () -> Boolean {
    override fun invoke(): Boolean {
        val activity = UnityPlayer.currentActivity
        return try {
            WebView(activity).destroy()
            true
        } catch (ex: Exception) {
            false
        }
    }
}
