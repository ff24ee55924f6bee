package com.dralanix.uniwebview.internal.obfuscated

import android.graphics.Point
import android.view.View

internal object ViewPosition {
    /**
     * The view's top-left corner in screen coordinates.
     */
    fun locate(view: View): Point {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Point(location[0], location[1])
    }
}
