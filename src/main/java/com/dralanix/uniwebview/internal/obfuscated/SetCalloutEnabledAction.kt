/*
 * Sets the callout-enabled flag on the holder's web view when invoked with that holder.
 */
package com.dralanix.uniwebview.internal.obfuscated

import webview.WebViewHolder

internal class SetCalloutEnabledAction(private val value: Boolean) : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        holder.webView.setCalloutEnabled(value)
    }
}
