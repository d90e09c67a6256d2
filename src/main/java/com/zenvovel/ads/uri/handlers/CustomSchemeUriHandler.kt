/*
 * Fallback that hands any URI whose scheme is non-empty and not in aboutSchemes to a view intent.
 */
package com.zenvovel.ads.uri.handlers

import android.net.Uri
import com.zenvovel.ads.internal.extensions.aboutSchemes
import com.zenvovel.ads.uri.bases.ViewUriHandler

internal object CustomSchemeUriHandler : ViewUriHandler() {

    override fun matches(uri: Uri) = !(
            uri.scheme.isNullOrEmpty() ||
            uri.scheme in aboutSchemes
    )
}
