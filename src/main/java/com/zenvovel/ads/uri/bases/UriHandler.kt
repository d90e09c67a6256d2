package com.zenvovel.ads.uri.bases

/**
 * Opens the URIs it matches.
 */
internal interface UriHandler {
    /**
     * Whether this handler opens the given URI.
     */
    fun matches(uri: android.net.Uri): Boolean
}
