package com.dralanix.uniwebview.internal.obfuscated

/**
 * Four corner radii compared by value, in top-left, top-right, bottom-left, bottom-right order.
 */
internal data class CornerRadii(val topLeft: Float, val topRight: Float, val bottomLeft: Float, val bottomRight: Float)
