/*
 * Passes an integer default font size to the holder's web view as given, with no range check here.
 */
package com.dralanix.uniwebview.internal.obfuscated

import webview.WebViewHolder

internal class SetDefaultFontSizeAction(private val value: Int) : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        holder.webView.setDefaultFontSize(value)
    }
}
