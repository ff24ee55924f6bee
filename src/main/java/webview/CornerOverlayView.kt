package webview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.view.View

/**
 * Lies over the web view and clears, anti-aliased, what falls outside its rounded rectangle.
 * radii are top-left, top-right, bottom-left, bottom-right.
 */
internal class CornerOverlayView(context: Context) : View(context) {
    var radii = floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }
    private val bounds = RectF()
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        if (radii.all { it <= 0.0f }) {
            return
        }
        bounds.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
        path.reset()
        path.addRoundRect(
            bounds,
            floatArrayOf(radii[0], radii[0], radii[1], radii[1], radii[3], radii[3], radii[2], radii[2]),
            Path.Direction.CW
        )
        // The inverse fill covers everything outside the rounded rectangle: the corners.
        path.fillType = Path.FillType.INVERSE_WINDING
        canvas.drawPath(path, paint)
    }
}
