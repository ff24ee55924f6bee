/*
 * Tests WebViewPlugin end to end under Robolectric. A host named NAME is created before each test
 * and destroyed after it. Each call's effect is read from the holder's views, from the WebView
 * shadow, or from the Unity messages recorded in the log. The test thread is the UI thread here,
 * and Activity.runOnUiThread runs its block at once on it, so effects are checked right after each
 * call. Page events are raised by calling the web view client's callbacks directly, with
 * hand-built requests and responses.
 */
package webview

import android.graphics.Rect
import android.net.Uri
import android.os.Looper
import android.util.Log
import android.view.DragEvent
import android.view.KeyEvent
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.widget.FrameLayout
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowLog
import support.UnityActivityTest

class WebViewPluginTest : UnityActivityTest() {
    @Before
    fun createWebView() {
        WebViewPlugin.create(NAME)
    }

    @After
    fun destroyWebView() {
        // Destroying a name that a test has already destroyed finds no host and does nothing.
        WebViewPlugin.destroy(NAME)
    }

    /**
     * This throws once the host is removed, so tests that expect removal use holder(name) instead.
     */
    private val holder get() = holder(NAME)!!

    private fun holder(name: String) = WebViewPlugin.hosts[name]?.holder

    /**
     * The client reads only the URL and the main-frame flag; the other members are fixed.
     */
    private fun request(url: String, mainFrame: Boolean) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = mainFrame
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    @Test
    fun availabilityFollowsTheActivity() {
        assertTrue(WebViewPlugin.isWebViewAvailable())
        activity.finish()
        // Once finish is called, the plug-in reports that no web view is available.
        assertFalse(WebViewPlugin.isWebViewAvailable())
    }

    @Test
    fun createAddsTheWebViewToTheContentView() {
        val content = activity.findViewById<FrameLayout>(android.R.id.content)
        assertEquals(content, holder.containerLayout.parent)
        // The web view's parent is the frame it shares with the overlay, and that frame's parent
        // is the container.
        assertEquals(holder.containerLayout, holder.webView.parent.parent)
    }

    @Test
    fun loadsAUrlAndANullUrlAsEmpty() {
        WebViewPlugin.load(NAME, "https://example.com/")
        assertEquals("https://example.com/", shadowOf(holder.webView).lastLoadedUrl)
        WebViewPlugin.load(NAME, null)
        // A null URL reaches the web view as a blank one.
        assertEquals("", shadowOf(holder.webView).lastLoadedUrl)
    }

    @Test
    fun loadsHtmlWithItsBaseUrlAndResetsTheLoadState() {
        // A 404 left over from an earlier page must be reset to 200 by the HTML load.
        holder.webView.loadState.statusCode = 404
        WebViewPlugin.loadHTMLString(NAME, "<p>hi</p>", "https://base/")
        val loaded = shadowOf(holder.webView).lastLoadDataWithBaseURL
        assertEquals("https://base/", loaded.baseUrl)
        assertEquals("<p>hi</p>", loaded.data)
        assertEquals(200, holder.webView.loadState.statusCode)
        WebViewPlugin.loadHTMLString(NAME, null, "https://base/")
        assertEquals("", shadowOf(holder.webView).lastLoadDataWithBaseURL.data)
    }

    @Test
    fun pageEventsReachUnityUntilDestroy() {
        val container = holder.containerLayout
        val webView = holder.webView
        val client = shadowOf(webView).webViewClient
        val url = "https://example.com/missing"
        client.onPageStarted(webView, url, null)
        // The 500 for a subframe request is ignored, while the main-frame 404 becomes the status
        // that the finish message carries.
        client.onReceivedHttpError(webView, request("https://example.com/icon", false),
            WebResourceResponse("text/html", "utf-8", 500, "Error", emptyMap(), null))
        client.onReceivedHttpError(webView, request(url, true),
            WebResourceResponse("text/html", "utf-8", 404, "Not Found", emptyMap(), null))
        client.onPageFinished(webView, url)
        client.onReceivedError(webView, request(url, true), object : WebResourceError() {
            override fun getErrorCode() = -2
            override fun getDescription() = "host lookup"
        })

        val messages = unityMessages()
        // One start gives both PageStarted and PageCommitted, and the finish and the error add one
        // message each, making four in all.
        assertEquals("$NAME.PageStarted($url)", messages[0])
        assertEquals("$NAME.PageCommitted($url)", messages[1])
        // The finish and error bodies are JSON between the parentheses. resultCode holds the
        // status or error code as a string, and data holds the URL or the description.
        val finished = JSONObject(messages[2].removePrefix("$NAME.PageFinished(").removeSuffix(")"))
        assertEquals("404", finished.getString("resultCode"))
        assertEquals(url, finished.getString("data"))
        val error = JSONObject(messages[3].removePrefix("$NAME.PageErrorReceived(").removeSuffix(")"))
        assertEquals("-2", error.getString("resultCode"))
        assertEquals("host lookup", error.getString("data"))
        assertEquals(url, JSONObject(error.getString("extra")).getString("failingURL"))

        // After destroy, the forwarder's reference is null, so a new start adds no message. The
        // map entry is also gone, and the container has left the content view.
        WebViewPlugin.destroy(NAME)
        client.onPageStarted(webView, url, null)
        assertEquals(4, unityMessages().size)
        assertNull(holder(NAME))
        assertNull(container.parent)
    }

    @Test
    fun aHostWithNoNameSendsNothingAndLogsTheMethod() {
        // A nameless host reaches Unity with nothing, and a critical log ends with the method's
        // name instead.
        WebViewPlugin.create("")
        val webView = holder("")!!.webView
        shadowOf(webView).webViewClient.onPageStarted(webView, "https://example.com/", null)
        WebViewPlugin.destroy("")
        assertTrue(unityMessages().isEmpty())
        assertTrue(ShadowLog.getLogs().any { it.type == Log.ERROR && it.msg.endsWith("Method: PageStarted") })
    }

    @Test
    fun cornerRadiiAreClampedAndARepeatLeavesTheLayoutAlone() {
        // Negative radii become 0 in both the container and the overlay, so the -5 top-right turns
        // into 0.
        WebViewPlugin.setCornerRadius(NAME, 10f, -5f, 20f, 30f)
        val expected = floatArrayOf(10f, 0f, 20f, 30f)
        assertTrue(expected.contentEquals(holder.containerLayout.radii))
        assertTrue(expected.contentEquals(holder.cornerOverlay.radii))
        assertTrue(holder.containerLayout.isLayoutRequested)

        // Idling runs the pending layout. A repeat that clamps to the same radii, with -1 again
        // becoming 0, must not request another.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(holder.containerLayout.isLayoutRequested)
        WebViewPlugin.setCornerRadius(NAME, 10f, -1f, 20f, 30f)
        assertFalse(holder.containerLayout.isLayoutRequested)
    }

    @Test
    fun insetsBecomeTheContainerMargins() {
        // Each inset becomes the matching margin, in left, top, right, bottom order.
        WebViewPlugin.setInsets(NAME, 10f, 20f, 30f, 40f)
        val params = holder.containerLayout.layoutParams as FrameLayout.LayoutParams
        assertEquals(listOf(10, 20, 30, 40),
            listOf(params.leftMargin, params.topMargin, params.rightMargin, params.bottomMargin))
    }

    @Test
    fun settingsReachTheWebView() {
        val webView = holder.webView
        WebViewPlugin.setDefaultFontSize(NAME, 24)
        assertEquals(24, webView.settings.defaultFontSize)

        val longClick = shadowOf(webView).onLongClickListener
        WebViewPlugin.setCalloutEnabled(NAME, false)
        // While callouts are off, the listener returns true and so consumes the long press.
        assertTrue(longClick.onLongClick(webView))
        WebViewPlugin.setCalloutEnabled(NAME, true)
        assertFalse(longClick.onLongClick(webView))

        // A listener that accepts every drag makes dispatch return true unless the plug-in blocks
        // the event.
        webView.setOnDragListener { _, _ -> true }
        WebViewPlugin.setDragInteractionEnabled(NAME, false)
        assertFalse(webView.dispatchDragEvent(dragStarted()))
        WebViewPlugin.setDragInteractionEnabled(NAME, true)
        assertTrue(webView.dispatchDragEvent(dragStarted()))

        WebViewPlugin.setSendDownloadEventForContextMenu(NAME, true)
        assertTrue(webView.sendsDownloadEventForContextMenu)
    }

    private fun dragStarted() = DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DRAG_STARTED).build()

    @Test
    fun theContainerShrinksAboveTheKeyboard() {
        // Idling runs the posted task that creates the keyboard observer on the container.
        shadowOf(Looper.getMainLooper()).idle()
        val container = holder.containerLayout
        val observer = container.viewTreeObserver
        // A first layout pass runs at the full display height before the keyboard is simulated.
        observer.dispatchOnGlobalLayout()
        val visible = Rect()
        container.getWindowVisibleDisplayFrame(visible)
        val top = IntArray(2).also { container.getLocationOnScreen(it) }[1]

        // The soft keyboard covers the lower 200 pixels of the window.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(visible.height() - 200)
        observer.dispatchOnGlobalLayout()
        // The height is the shortened visible height minus the container's screen top. For a
        // visible height of 2000 and a top of 100, that is 2000 - 200 - 100 = 1700.
        assertEquals(visible.height() - 200 - top, container.layoutParams.height)
    }

    @Test
    fun theLoadingDialogShowsItsMessageAndIgnoresTheBackKey() {
        WebViewPlugin.showLoadingDialog("Loading...")
        // The looper is idled so that the dialog is showing before it is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as com.dralanix.uniwebview.internal.obfuscated.LoadingDialog
        assertTrue(dialog.isShowing)
        assertEquals("Loading...", dialog.messageView.text.toString())
        // A full back press, key down and then key up, must leave the dialog showing.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(dialog.isShowing)
        WebViewPlugin.hideLoadingDialog()
        // hideLoadingDialog dismisses the very dialog that showLoadingDialog kept.
        assertFalse(dialog.isShowing)
    }

    private companion object {
        const val NAME = "WebViewObject"
    }
}
