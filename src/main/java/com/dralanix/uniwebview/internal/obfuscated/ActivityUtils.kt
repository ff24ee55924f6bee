package com.dralanix.uniwebview.internal.obfuscated

import android.app.Activity

internal object ActivityUtils {
    /**
     * The activity when it can still host a view: not null, not finishing and not destroyed.
     */
    fun resolve(activity: Activity?): Activity? =
        activity?.takeUnless { it.isFinishing || it.isDestroyed }
}
