/*
 * Watches layout passes of a rounded-corner content view and resizes it so that it ends where the
 * visible window frame ends whenever that frame's height changes. The constructor registers a
 * global layout listener, then captures the view's FrameLayout params and the root view's height
 * as the full height. Each pass compares the current visible height with the last one seen. An
 * orientation change only records a new baseline, and a changed height recomputes the view's
 * height and requests a new layout.
 */
package com.dralanix.uniwebview.internal.obfuscated

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Rect
import android.widget.FrameLayout

internal class KeyboardHeightObserver(
    val contentView: RoundedCornerLayout,
    val activity: Activity
) {
    /**
     * With the orientation undefined at first, the first callback takes the orientation branch and
     * only records a baseline.
     */
    var lastVisibleHeight = 0
    var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    /**
     * The listener is registered before layoutParams and baseHeight are initialised, but it fires
     * only on later layout passes, after construction has finished.
     */
    init {
        contentView.viewTreeObserver.addOnGlobalLayoutListener { onLayoutChanged() }
    }

    /**
     * The cast throws at construction unless the view's parent gave it FrameLayout params. The
     * same object is mutated later, so no setLayoutParams call is needed.
     */
    val layoutParams = contentView.layoutParams as FrameLayout.LayoutParams
    /**
     * Read once, so the full height stays fixed for the observer's lifetime and each resize is
     * measured from it rather than from the current height.
     */
    var baseHeight = contentView.rootView.height.toFloat()

    // Shrinks the content view by the part of it covered when the visible window frame changes.
    private fun onLayoutChanged() {
        val orientation = activity.resources.configuration.orientation
        val rect = Rect()
        contentView.getWindowVisibleDisplayFrame(rect)
        // A negative frame height is clamped to zero.
        val visibleHeight = 0.coerceAtLeast(rect.bottom - rect.top)

        if (orientation != lastOrientation) {
            lastOrientation = orientation
            lastVisibleHeight = visibleHeight
            return
        }

        if (visibleHeight != lastVisibleHeight) {
            val positionY = ViewPosition.locate(contentView).y
            val rootHeight = contentView.rootView.height
            val frame = Rect()
            contentView.getWindowVisibleDisplayFrame(frame)
            // The rootHeight terms cancel, so offset is baseHeight + positionY - visibleHeight,
            // floored at 0. For example, base 1000, y 200 and visible 900 give offset 300 and
            // height 700, so the view ends at 900.
            val offset = 0.0f.coerceAtLeast(
                baseHeight + positionY + (rootHeight - 0.coerceAtLeast(frame.bottom - frame.top)) -
                    contentView.rootView.height
            )

            layoutParams.height = (baseHeight - offset).toInt()
            contentView.requestLayout()
            // The baseline moves only after a resize, so repeated passes with the same height do
            // nothing.
            lastVisibleHeight = visibleHeight
        }
    }
}
