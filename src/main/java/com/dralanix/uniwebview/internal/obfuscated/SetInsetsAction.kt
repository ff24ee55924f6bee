/*
 * Hands the left, top, right and bottom inset values to the holder's insets handler exactly as
 * given, without clamping.
 */
package com.dralanix.uniwebview.internal.obfuscated

import webview.WebViewHolder

internal class SetInsetsAction(
    private val left: Float,
    private val top: Float,
    private val right: Float,
    private val bottom: Float
) : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        holder.insetsHandler.setInsets(left, top, right, bottom)
    }
}
