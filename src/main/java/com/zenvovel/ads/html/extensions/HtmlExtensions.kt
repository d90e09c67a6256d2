/*
 * Loads an ad into the web view: non-empty HTML first, with any non-empty URL as its base,
 * otherwise the URL; returns false if neither exists.
 */
package com.zenvovel.ads.html.extensions

import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.html.HtmlWebView

fun HtmlWebView.loadAdResponse(adResponse: AdResponse): Boolean = when {
    !adResponse.html.isNullOrEmpty() -> {
        loadHtml(adResponse.html!!, baseUrl = adResponse.url?.takeIf { it.isNotEmpty() })
        true
    }
    !adResponse.url.isNullOrEmpty() -> {
        loadUrl(adResponse.url!!)
        true
    }
    else -> false
}
