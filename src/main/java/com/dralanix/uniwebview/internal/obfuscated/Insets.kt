package com.dralanix.uniwebview.internal.obfuscated

/**
 * Four values compared by value, such as corner radii in top-left, top-right, bottom-left,
 * bottom-right order.
 */
internal data class Insets(val first: Float, val second: Float, val third: Float, val fourth: Float)
