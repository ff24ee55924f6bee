/*
 * Turns drag interaction on or off for the holder's web view, using the given flag.
 */
package com.dralanix.uniwebview.internal.obfuscated

import webview.WebViewHolder

internal class SetDragInteractionAction(private val value: Boolean) : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        holder.webView.setDragInteractionEnabled(value)
    }
}
