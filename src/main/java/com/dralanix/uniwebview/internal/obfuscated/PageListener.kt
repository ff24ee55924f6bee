package com.dralanix.uniwebview.internal.obfuscated

/**
 * Receives the page events of one web view.
 */
internal interface PageListener {
    fun onReset()

    fun notifyPageLoading(loadUrl: String?)

    fun notifyPageFinished(currentUrl: String?, statusCode: Int)

    fun notifyPageError(error: PageError)
}
