/*
 * Serves as the entry point for Unity's C# calls. Each call is posted to the UI thread of
 * UnityPlayer.currentActivity, and calls made while there is no current activity are dropped.
 * Hosts are kept in a map keyed by GameObject name: create fills it and destroy empties it. The
 * per-view calls look the host up on the UI thread and hand its holder to an action object. Only
 * one loading dialog is kept at a time, and isWebViewAvailable is the one call that waits for a
 * result.
 */
package webview

import android.app.Activity
import com.dralanix.uniwebview.internal.obfuscated.ActivityAvailableCheck
import com.dralanix.uniwebview.internal.obfuscated.LoadHtmlAction
import com.dralanix.uniwebview.internal.obfuscated.LoadUrlAction
import com.dralanix.uniwebview.internal.obfuscated.LoadingDialog
import com.dralanix.uniwebview.internal.obfuscated.SetCalloutEnabledAction
import com.dralanix.uniwebview.internal.obfuscated.SetContextMenuDownloadEventAction
import com.dralanix.uniwebview.internal.obfuscated.SetCornerRadiiAction
import com.dralanix.uniwebview.internal.obfuscated.SetDefaultFontSizeAction
import com.dralanix.uniwebview.internal.obfuscated.SetDragInteractionAction
import com.dralanix.uniwebview.internal.obfuscated.SetInsetsAction
import com.dralanix.uniwebview.internal.obfuscated.UserAgentInitializer
import com.dralanix.uniwebview.internal.obfuscated.WebViewDestroyCheck
import com.unity3d.player.UnityPlayer
import java.util.concurrent.FutureTask

/**
 * The class that Unity's C# calls. It keeps the web view hosts by GameObject name and runs all
 * that touches views on the UI thread of Unity's current activity.
 */
object WebViewPlugin {
    /**
     * The plug-in's own calls read and write this map only inside blocks run on the UI thread.
     */
    internal val hosts = HashMap<String, UniWebViewHost>()
    private var loadingDialog: LoadingDialog? = null

    private fun runOnUiThread(action: (Activity) -> Unit) {
        val activity = UnityPlayer.currentActivity ?: return
        activity.runOnUiThread { action(activity) }
    }

    /**
     * A name with no web view does nothing.
     */
    private fun apply(name: String, action: (WebViewHolder) -> Unit) {
        // The lookup runs on the UI thread after any create or destroy posted before it, so a
        // setter called right after create finds the host.
        runOnUiThread { hosts[name]?.let { action(it.holder) } }
    }

    /**
     * Waits for the checks, which run on the UI thread.
     */
    @JvmStatic
    fun isWebViewAvailable(): Boolean {
        val task = FutureTask { ActivityAvailableCheck() && WebViewDestroyCheck() }
        // Activity.runOnUiThread runs the task at once when the caller is already on the UI
        // thread, so get() does not block there. With no current activity, the checks run on the
        // calling thread.
        UnityPlayer.currentActivity?.runOnUiThread(task) ?: task.run()
        return task.get()
    }

    @JvmStatic
    fun prepare() {
        UserAgentInitializer()
    }

    @JvmStatic
    fun create(name: String) {
        runOnUiThread { activity -> hosts[name] = UniWebViewHost(name, activity) }
    }

    @JvmStatic
    fun destroy(name: String) {
        // remove gives null for an unknown name, so a second destroy does nothing.
        runOnUiThread { hosts.remove(name)?.destroy() }
    }

    @JvmStatic
    fun load(name: String, url: String?) = apply(name, LoadUrlAction(url))

    @JvmStatic
    fun loadHTMLString(name: String, html: String?, baseUrl: String) = apply(name, LoadHtmlAction(html, baseUrl))

    @JvmStatic
    fun setCornerRadius(name: String, topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) =
        apply(name, SetCornerRadiiAction(topLeft, topRight, bottomLeft, bottomRight))

    @JvmStatic
    fun setInsets(name: String, left: Float, top: Float, right: Float, bottom: Float) =
        apply(name, SetInsetsAction(left, top, right, bottom))

    @JvmStatic
    fun setDefaultFontSize(name: String, size: Int) = apply(name, SetDefaultFontSizeAction(size))

    @JvmStatic
    fun setCalloutEnabled(name: String, enabled: Boolean) = apply(name, SetCalloutEnabledAction(enabled))

    @JvmStatic
    fun setDragInteractionEnabled(name: String, enabled: Boolean) = apply(name, SetDragInteractionAction(enabled))

    @JvmStatic
    fun setSendDownloadEventForContextMenu(name: String, enabled: Boolean) =
        apply(name, SetContextMenuDownloadEventAction(enabled))

    @JvmStatic
    fun showLoadingDialog(message: String) {
        runOnUiThread { activity ->
            loadingDialog?.dismiss()
            loadingDialog = LoadingDialog(activity, message).apply { show() }
        }
    }

    @JvmStatic
    fun hideLoadingDialog() {
        runOnUiThread {
            loadingDialog?.dismiss()
            // Clearing the field lets a later hide or show skip the dismissed dialog.
            loadingDialog = null
        }
    }
}
