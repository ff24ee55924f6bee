/*
 * Ties one web view to the Unity GameObject named by its host. Page events from the web view pass
 * through PageEventForwarder and PopupProviderAction, which reach the host only through a shared
 * reference. The host then sends them to Unity through its message sender. destroy removes the
 * views and clears that reference.
 */
package webview

import android.app.Activity
import com.dralanix.uniwebview.internal.obfuscated.ChannelMethod
import com.dralanix.uniwebview.internal.obfuscated.LogLevel
import com.dralanix.uniwebview.internal.obfuscated.Logger
import com.dralanix.uniwebview.internal.obfuscated.MissingChannelMessage
import com.dralanix.uniwebview.internal.obfuscated.PageError
import com.dralanix.uniwebview.internal.obfuscated.PageEventForwarder
import com.dralanix.uniwebview.internal.obfuscated.PopupProviderAction
import com.unity3d.player.UnityPlayer
import kotlin.jvm.internal.Ref

/**
 * Owns one web view, named after the Unity GameObject that its page events are sent to.
 */
internal class UniWebViewHost(val name: String, activity: Activity) {
    val messageSender = MessageSender()
    /**
     * The forwarder chain holds this reference rather than the host itself, so destroy can cut the
     * chain off by setting it to null.
     */
    private val ref = Ref.ObjectRef<UniWebViewHost?>().apply { element = this@UniWebViewHost }
    val holder = WebViewHolder(activity, PageEventForwarder(PopupProviderAction(ref)))

    inner class MessageSender {
        fun send(method: ChannelMethod, text: String) {
            // A blank name gives no GameObject to address, so the method is logged as critical and
            // nothing is sent.
            if (name.isEmpty()) {
                Logger.instance.log(LogLevel.CRITICAL, MissingChannelMessage(method))
                return
            }
            UnityPlayer.UnitySendMessage(name, method.name, text)
        }
    }

    fun sendMessage(method: ChannelMethod, pageError: PageError) {
        messageSender.send(method, pageError.toJsonString())
    }

    /**
     * Clearing the reference makes the page event forwarder drop events that arrive later.
     */
    fun destroy() {
        holder.destroy()
        ref.element = null
    }
}
