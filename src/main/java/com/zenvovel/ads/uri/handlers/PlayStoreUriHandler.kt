/*
 * Matches Play Store web links by host alone, whatever their scheme, and opens them unchanged with
 * a view intent.
 */
package com.zenvovel.ads.uri.handlers

import android.net.Uri
import com.zenvovel.ads.uri.bases.ViewUriHandler

internal object PlayStoreUriHandler : ViewUriHandler() {

    private val hosts = listOf(
        "market.android.com",
        "play.google.com"
    )

    private val marketUri by lazy { Uri.parse("market://details") }

    override fun matches(uri: Uri) = uri.host in hosts
}
