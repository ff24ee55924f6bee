/*
 * Lists the services that the activity's package manager resolves for an intent, passing zero as
 * the query flags.
 */
package com.dralanix.uniwebview.internal.obfuscated

import android.app.Activity
import android.content.Intent
import android.content.pm.ResolveInfo

internal class QueryServicesAction(private val activity: Activity) :
    (Intent) -> List<ResolveInfo> {
    override fun invoke(intent: Intent): List<ResolveInfo> =
        activity.packageManager.queryIntentServices(intent, 0)
}
