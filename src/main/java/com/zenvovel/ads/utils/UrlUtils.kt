package com.zenvovel.ads.utils

import android.net.Uri

internal object UrlUtils {
    /**
     * Only http and https responses go through the HTTP cache.
     */
    fun isHttpCacheable(url: String): Boolean =
        Uri.parse(url).scheme?.lowercase() in listOf("http", "https")
}
