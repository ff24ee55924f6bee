/*
 * A LinearLayout that clips both its own drawing and its children to a rectangle with four
 * independent corner radii. setCornerRadii clamps and stores the radii, chooses a hardware layer
 * when any radius is positive and no layer otherwise, and invalidates. draw and dispatchDraw each
 * save the canvas, clip it through clipToRoundRect, draw, and then restore it. When every radius
 * is zero, both drawing paths skip the clip entirely.
 */
package com.dralanix.uniwebview.internal.obfuscated

import android.app.Activity
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.view.View
import android.widget.LinearLayout
import kotlin.math.min

internal class RoundedCornerLayout(context: Activity) : LinearLayout(context, null, 0) {
    val bounds = RectF()
    val clipPath = Path()

    // Stored as top-left, top-right, bottom-left, bottom-right.
    val radii = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)

    init {
        // View groups are normally flagged as not drawing, which lets the framework skip draw and
        // go straight to dispatchDraw. Clearing the flag keeps the clipped draw override in use.
        setWillNotDraw(false)
        // The radii are all zero at this point, so construction always ends with no layer.
        if (!hasCornerRadius()) {
            setLayerType(View.LAYER_TYPE_NONE, null)
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
    }

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        // Negative radii are clamped to zero before they are compared or stored.
        val nextRadii = floatArrayOf(
            topLeft.coerceAtLeast(0.0f),
            topRight.coerceAtLeast(0.0f),
            bottomLeft.coerceAtLeast(0.0f),
            bottomRight.coerceAtLeast(0.0f)
        )

        // An unchanged set returns early, which avoids a layer switch and a redraw.
        if (radii.contentEquals(nextRadii)) {
            return
        }

        // The array is updated in place because radii is a read-only reference.
        radii[0] = nextRadii[0]
        radii[1] = nextRadii[1]
        radii[2] = nextRadii[2]
        radii[3] = nextRadii[3]

        if (!hasCornerRadius()) {
            setLayerType(View.LAYER_TYPE_NONE, null)
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        invalidate()
    }

    fun hasCornerRadius(): Boolean = radii.any { it > 0.0f }

    fun clipToRoundRect(canvas: Canvas) {
        if (!hasCornerRadius()) {
            return
        }

        val width = width.toFloat()
        val height = height.toFloat()
        // A view with no width or height yet gets zero radii, which still produces a clip of its
        // empty bounds.
        val effectiveRadii = if (width <= 0.0f || height <= 0.0f) {
            floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
        } else {
            val topLeft = radii[0]
            val topRight = radii[1]
            val bottomLeft = radii[2]
            val bottomRight = radii[3]

            val topWidth = topLeft + topRight
            val bottomWidth = bottomLeft + bottomRight
            val leftHeight = topLeft + bottomLeft
            val rightHeight = topRight + bottomRight

            // Scale all radii down evenly when adjacent corners would overlap.
            val leftScale = if (leftHeight > height && leftHeight > 0.0f) height / leftHeight else 1.0f
            val rightScale = if (rightHeight > height && rightHeight > 0.0f) height / rightHeight else 1.0f
            val topScale = if (topWidth > width && topWidth > 0.0f) width / topWidth else 1.0f
            val bottomScale = if (bottomWidth > width && bottomWidth > 0.0f) width / bottomWidth else 1.0f

            // Example: width 100, height 300, top-left 80 and top-right 60 give a top width of 140
            // and a scale of 100/140, about 0.714. The other sides fit, so all four radii shrink
            // by that factor and their proportions stay the same.
            val finalScale = min(
                min(leftScale, rightScale),
                min(topScale, bottomScale)
            )

            // Every side scale is at most 1, so radii are never enlarged.
            if (finalScale < 1.0f) {
                floatArrayOf(
                    topLeft * finalScale,
                    topRight * finalScale,
                    bottomLeft * finalScale,
                    bottomRight * finalScale
                )
            } else {
                floatArrayOf(topLeft, topRight, bottomLeft, bottomRight)
            }
        }

        bounds.set(0.0f, 0.0f, width, height)
        clipPath.reset()
        // addRoundRect takes x and y radius pairs clockwise from top-left, that is top-left,
        // top-right, bottom-right and bottom-left, so stored indexes 3 and 2 are swapped here.
        // Equal x and y values make each corner circular.
        clipPath.addRoundRect(
            bounds,
            floatArrayOf(
                effectiveRadii[0],
                effectiveRadii[0],
                effectiveRadii[1],
                effectiveRadii[1],
                effectiveRadii[3],
                effectiveRadii[3],
                effectiveRadii[2],
                effectiveRadii[2]
            ),
            Path.Direction.CW
        )
        // This narrows the canvas's existing clip and does not undo it, so callers must save
        // before calling and restore afterwards.
        canvas.clipPath(clipPath)
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (!hasCornerRadius()) {
            super.dispatchDraw(canvas)
        } else {
            // Restoring to the saved count keeps the clip from leaking into drawing that happens
            // after this view.
            val checkpoint = canvas.save()
            clipToRoundRect(canvas)
            super.dispatchDraw(canvas)
            canvas.restoreToCount(checkpoint)
        }
    }

    override fun draw(canvas: Canvas) {
        if (!hasCornerRadius()) {
            super.draw(canvas)
        } else {
            val checkpoint = canvas.save()
            clipToRoundRect(canvas)
            super.draw(canvas)
            canvas.restoreToCount(checkpoint)
        }
    }
}
