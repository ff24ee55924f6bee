/*
 * Tracks one web view's load state and reports its page events. The client passes each page start
 * and finish to the page listener, keeping a main-frame HTTP error's status in LoadState so that
 * the finish report carries it. It also turns main-frame load errors into a PageError. Three flags
 * set from outside change input handling: callouts decide whether a long press is consumed, drag
 * interaction decides whether drag events get through, and the context-menu download flag is only
 * held here for others to read.
 */
package webview

import android.app.Activity
import android.graphics.Bitmap
import android.view.DragEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dralanix.uniwebview.internal.obfuscated.PageError
import com.dralanix.uniwebview.internal.obfuscated.PageListener

/**
 * The state of the current load; LoadHtmlAction resets it to these values.
 */
internal class LoadState {
    /**
     * This stays at 200 unless a main-frame HTTP error replaces it, so a page served with 404
     * finishes with 404.
     */
    var statusCode = 200
    var shouldOverrideUrl = true
    var openUrlExternal = false
    var openUrlUnknownScheme = false
}

/**
 * The web view of one host. Its client reports page starts, finishes and main-frame errors to the
 * page listener.
 */
internal class PluginWebView(activity: Activity, private val pageListener: PageListener) : WebView(activity) {
    val loadState = LoadState()
    private var calloutAllowed = true
    private var dragInteractionAllowed = true
    var sendsDownloadEventForContextMenu = false
        private set

    init {
        // With callouts off a long press is consumed, so no context menu or selection shows.
        setOnLongClickListener { !calloutAllowed }
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                pageListener.notifyPageLoading(url)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                // The status is read when the page finishes, so an HTTP error received earlier in
                // the load is reported with the page.
                pageListener.notifyPageFinished(url, loadState.statusCode)
            }

            override fun onReceivedHttpError(
                view: WebView,
                request: WebResourceRequest,
                errorResponse: WebResourceResponse
            ) {
                // Subresource failures, such as a 500 for an icon, leave the page's status
                // unchanged.
                if (request.isForMainFrame) {
                    loadState.statusCode = errorResponse.statusCode
                }
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (request.isForMainFrame) {
                    // The failing URL travels in the extra map under failingURL, apart from the
                    // code and description.
                    val extra = hashMapOf("failingURL" to request.url.toString())
                    pageListener.notifyPageError(
                        PageError("", error.errorCode.toString(), error.description.toString(), extra)
                    )
                }
            }
        }
    }

    fun setDefaultFontSize(size: Int) {
        settings.defaultFontSize = size
    }

    fun setCalloutEnabled(enabled: Boolean) {
        calloutAllowed = enabled
    }

    fun setDragInteractionEnabled(enabled: Boolean) {
        dragInteractionAllowed = enabled
    }

    fun setSendDownloadEventForContextMenu(enabled: Boolean) {
        sendsDownloadEventForContextMenu = enabled
    }

    /**
     * With drag interaction off, no drag event reaches the view and the call returns false.
     * Otherwise the usual dispatch result comes back.
     */
    override fun dispatchDragEvent(event: DragEvent): Boolean =
        dragInteractionAllowed && super.dispatchDragEvent(event)
}
