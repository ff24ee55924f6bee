/*
 * Reports whether ActivityUtils.resolve gives a non-null result for Unity's current activity.
 */
package com.dralanix.uniwebview.internal.obfuscated

import com.unity3d.player.UnityPlayer

internal object ActivityAvailableCheck : () -> Boolean {
    override fun invoke(): Boolean {
        return ActivityUtils.resolve(UnityPlayer.currentActivity) != null
    }
}
