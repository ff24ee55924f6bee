/*
 * Forwards page lifecycle events to whichever host the provider returns at that moment, and drops
 * each event when it returns null. A loading event sends both started and committed messages with
 * the URL. Finish reuses PageError to carry the status code as resultCode and the URL as data.
 * Errors pass through unchanged, and null URLs become empty strings.
 */
package com.dralanix.uniwebview.internal.obfuscated

internal class PageEventForwarder(private val popupProvider: PopupProviderAction) : PageListener {
    override fun onReset() {}

    override fun notifyPageLoading(loadUrl: String?) {
        val popup = popupProvider() ?: return
        popup.messageSender.send(ChannelMethod.PageStarted, loadUrl ?: "")
        popup.messageSender.send(ChannelMethod.PageCommitted, loadUrl ?: "")
    }

    override fun notifyPageFinished(currentUrl: String?, statusCode: Int) {
        val popup = popupProvider() ?: return
        val error = PageError("", statusCode.toString(), currentUrl ?: "", null)
        popup.sendMessage(ChannelMethod.PageFinished, error)
    }

    override fun notifyPageError(error: PageError) {
        val popup = popupProvider() ?: return
        popup.sendMessage(ChannelMethod.PageErrorReceived, error)
    }
}
