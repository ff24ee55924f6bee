package webview

import android.app.Activity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.dralanix.uniwebview.internal.obfuscated.CornerRadii
import com.dralanix.uniwebview.internal.obfuscated.KeyboardHeightObserver
import com.dralanix.uniwebview.internal.obfuscated.PageListener
import com.dralanix.uniwebview.internal.obfuscated.RoundedCornerLayout

/**
 * Puts a web view, with the corner overlay over it, in a rounded container that fills the
 * activity's content view.
 */
internal class WebViewHolder(activity: Activity, pageListener: PageListener) {
    val webView = PluginWebView(activity, pageListener)
    val cornerOverlay = CornerOverlayView(activity)
    val containerLayout = RoundedCornerLayout(activity)
    var cornerRadii = CornerRadii(0.0f, 0.0f, 0.0f, 0.0f)
    val insetsHandler = InsetsHandler()
    private val contentView = activity.requireViewById<ViewGroup>(android.R.id.content)

    init {
        val frame = FrameLayout(activity)
        frame.addView(webView, FrameLayout.LayoutParams(MATCH, MATCH))
        frame.addView(cornerOverlay, FrameLayout.LayoutParams(MATCH, MATCH))
        containerLayout.addView(frame, LinearLayout.LayoutParams(MATCH, MATCH))
        contentView.addView(containerLayout, FrameLayout.LayoutParams(MATCH, MATCH))
        // A posted action runs once the container is attached, when the window has its height. The
        // observer lives on as the container's layout listener.
        containerLayout.post { KeyboardHeightObserver(containerLayout, activity) }
    }

    inner class InsetsHandler {
        /**
         * The insets are the container's margins within the content view, in pixels.
         */
        fun setInsets(left: Float, top: Float, right: Float, bottom: Float) {
            val params = containerLayout.layoutParams as FrameLayout.LayoutParams
            params.setMargins(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            containerLayout.layoutParams = params
            refreshLayout()
        }
    }

    fun refreshLayout() {
        containerLayout.requestLayout()
        containerLayout.invalidate()
        cornerOverlay.invalidate()
    }

    fun destroy() {
        contentView.removeView(containerLayout)
        webView.destroy()
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
