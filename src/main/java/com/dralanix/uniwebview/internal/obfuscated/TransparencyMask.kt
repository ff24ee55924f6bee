/*
 * Holds a mutable list of nullable rectangles together with a scale factor, with value equality.
 */
package com.dralanix.uniwebview.internal.obfuscated

import android.graphics.Rect

data class TransparencyMask(val rects: MutableList<Rect?>, val scale: Float)
