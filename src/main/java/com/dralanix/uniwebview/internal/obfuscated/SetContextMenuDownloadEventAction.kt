/*
 * Sets whether the holder's web view sends a download event for its context menu, using the given
 * flag.
 */
package com.dralanix.uniwebview.internal.obfuscated

import webview.WebViewHolder

internal class SetContextMenuDownloadEventAction(private val enabled: Boolean) : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        holder.webView.setSendDownloadEventForContextMenu(enabled)
    }
}
