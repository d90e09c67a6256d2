/*
 * Turns intent-scheme URIs into the intent they describe and narrows it before starting. A
 * malformed URI throws URISyntaxException, which the resolver swallows.
 */
package com.zenvovel.ads.uri.handlers

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zenvovel.ads.internal.extensions.hasScheme
import com.zenvovel.ads.uri.bases.BaseUriHandler
import java.net.URISyntaxException

internal object IntentUriHandler : BaseUriHandler() {

    override fun matches(uri: Uri) = uri hasScheme "intent"

    @Throws(URISyntaxException::class)
    override fun createIntent(context: Context, uri: Uri): Intent =
        Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
            .apply {
                // The ad's page may only reach browsable activities, never a named component.
                component = null
                // The selector is cleared too, since it could otherwise choose the target in place
                // of the main intent.
                selector = null
                // After this, only activities declaring the browsable category can receive the
                // intent.
                addCategory(Intent.CATEGORY_BROWSABLE)
            }
}
