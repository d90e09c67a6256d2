/*
 * Base for handlers that open a URI by building an intent and starting it. Subclasses supply the
 * intent and may return null to decline.
 */
package com.zenvovel.ads.uri.bases

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvovel.ads.extensions.startActivity
import java.net.URISyntaxException

internal abstract class BaseUriHandler : UriHandler {

    @Throws(URISyntaxException::class)
    open fun tryOpen(context: Context, uri: Uri): Boolean {
        val intent = createIntent(context, uri)
        // A null intent returns false without starting anything.
        return intent != null && intent.startActivity(context)
    }

    @Throws(URISyntaxException::class)
    abstract fun createIntent(context: Context, uri: Uri): Intent?
}
