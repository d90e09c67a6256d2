/*
 * Opens a URI by trying the intent, Play Store and generic-scheme handlers in that order, and
 * reports whether any of them started an activity.
 */
package com.zenvovel.ads.uri

import android.content.Context
import android.net.Uri
import com.zenvovel.ads.internal.extensions.aboutSchemes
import com.zenvovel.ads.uri.handlers.CustomSchemeUriHandler
import com.zenvovel.ads.uri.handlers.IntentUriHandler
import com.zenvovel.ads.uri.handlers.PlayStoreUriHandler

internal object UriResolver {

    private val handlers = listOf(
        IntentUriHandler,
        PlayStoreUriHandler,
        CustomSchemeUriHandler
    )

    fun resolve(context: Context, uri: Uri): Boolean {
        // Empty schemes and schemes in aboutSchemes are refused before any handler runs.
        if (uri.scheme.isNullOrEmpty() || uri.scheme in aboutSchemes) return false

        // Stops at the first matching handler that manages to open the URI
        return handlers.asSequence()
            .filter { it.matches(uri) }
            .mapNotNull { runCatching { it.tryOpen(context, uri) }.getOrNull() }
            .any { it }
    }
}
