/*
 * Applies four corner radii to a holder, clamping negative values to zero, and does nothing when
 * the holder's stored CornerRadii already equal the new ones. On a change it records the new
 * radii, passes them to the container layout, updates the corner overlay, and then refreshes the
 * holder's layout. Every call uses the order top-left, top-right, bottom-left, bottom-right.
 */
package com.dralanix.uniwebview.internal.obfuscated

import webview.WebViewHolder

internal class SetCornerRadiiAction(
    private val topLeft: Float,
    private val topRight: Float,
    private val bottomLeft: Float,
    private val bottomRight: Float
) : (WebViewHolder) -> Unit {
    override fun invoke(holder: WebViewHolder) {
        val radii = CornerRadii(
            topLeft.coerceAtLeast(0.0f),
            topRight.coerceAtLeast(0.0f),
            bottomLeft.coerceAtLeast(0.0f),
            bottomRight.coerceAtLeast(0.0f)
        )
        // This comparison uses CornerRadii's equals, so the holder's stored copy decides whether
        // any of the updates below run.
        if (holder.cornerRadii != radii) {
            holder.cornerRadii = radii
            holder.containerLayout.setCornerRadii(
                topLeft.coerceAtLeast(0.0f),
                topRight.coerceAtLeast(0.0f),
                bottomLeft.coerceAtLeast(0.0f),
                bottomRight.coerceAtLeast(0.0f)
            )
            val overlay = holder.cornerOverlay
            val overlayRadii = floatArrayOf(
                topLeft.coerceAtLeast(0.0f),
                topRight.coerceAtLeast(0.0f),
                bottomLeft.coerceAtLeast(0.0f),
                bottomRight.coerceAtLeast(0.0f)
            )
            // The overlay keeps its own radii array and is reassigned and redrawn only when its
            // contents differ.
            if (!overlay.radii.contentEquals(overlayRadii)) {
                overlay.radii = overlayRadii
                overlay.invalidate()
            }
            holder.refreshLayout()
        }
    }
}
