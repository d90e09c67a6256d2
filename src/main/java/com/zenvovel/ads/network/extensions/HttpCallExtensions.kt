/*
 * Wraps a GET for each URL in an async block that calls HttpRequestBuilder.sendRequestForUrl, and
 * returns one Deferred per URL.
 */
package com.zenvovel.ads.network.extensions

import com.zenvovel.ads.network.http.HttpRequestBuilder
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * The list keeps the input order, so the Deferred at index i belongs to urls[i].
 */
internal suspend fun HttpRequestBuilder.getAllAsync(urls: List<String>): List<Deferred<Unit>> =
    urls.map { getAsync(it) }

internal suspend fun HttpRequestBuilder.getAsync(url: String): Deferred<Unit> {
    return coroutineScope {
        async {
            sendRequestForUrl(url)
        }
    }
}
