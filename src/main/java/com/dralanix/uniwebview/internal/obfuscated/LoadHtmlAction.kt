/*
 * Loads an HTML string into the holder's web view against a base URL. It logs the base URL at info
 * level and the whole HTML at verbose level. Before loading it resets the view's load state to
 * status 200, turns URL overriding on, and turns external and unknown-scheme opening off.
 */
package com.dralanix.uniwebview.internal.obfuscated

import webview.WebViewHolder

internal class LoadHtmlAction(
    private val html: String?,
    private val baseUrl: String
) : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        val logger = Logger.instance
        val message = StringConcat.concat(
            "UniWebView will load HTML string with base url: ",
            baseUrl
        )
        logger.log(LogLevel.INFO, message)

        logger.log(LogLevel.VERBOSE, "Input HTML content: \n$html")

        holder.webView.loadState.apply {
            statusCode = 200
            shouldOverrideUrl = true
            openUrlExternal = false
            openUrlUnknownScheme = false
        }

        // A null HTML string loads an empty document with the same base URL, MIME type and UTF-8
        // encoding, so the state reset above still applies.
        if (html != null) {
            holder.webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
        } else {
            holder.webView.loadDataWithBaseURL(baseUrl, "", "text/html", "UTF-8", null)
        }
    }
}
