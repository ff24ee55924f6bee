/*
 * Returns whatever host the shared reference holds at call time, so callers see later
 * reassignments, including null.
 */
package com.dralanix.uniwebview.internal.obfuscated

import kotlin.jvm.internal.Ref
import webview.UniWebViewHost

internal class PopupProviderAction(private val hostRef: Ref.ObjectRef<UniWebViewHost?>) :
    () -> UniWebViewHost? {
    override fun invoke(): UniWebViewHost? = hostRef.element
}
