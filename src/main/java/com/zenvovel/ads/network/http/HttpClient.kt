/*
 * Keeps one lazily built OkHttpClient backed by an on-disk HTTP cache, and uses it to download a
 * URL as bytes, as a stream, or only to fill the cache. Each download goes through the private
 * Context.fetch, which takes the shared client, runs the request with a body reader and turns any
 * thrown error into null. Requests come from createRequest, which HttpRequestBuilder also uses.
 */
package com.zenvovel.ads.network.http

import android.content.Context
import com.zenvovel.ads.cache.utils.CacheHelper
import com.zenvovel.ads.okhttp.OkHttpClientFactory
import com.zenvovel.ads.okhttp.extensions.fetch
import com.zenvovel.ads.okhttp.extensions.getContentLength
import java.io.InputStream
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

object HttpClient {

    private var cachedClient: OkHttpClient? = null

    // Fetches the resource and consumes its body so that it is stored in the HTTP cache
    suspend fun cache(context: Context, url: String): Boolean {
        // Returns true only when a request could be built and the fetch produced a non-null value.
        return url
            .let { createRequest(it) }
            ?.let { context.fetch(it, ResponseBody::getContentLength) } != null
    }

    suspend fun fetchBytes(context: Context, request: Request): ByteArray? =
        context.fetch(request) { it.bytes() }

    suspend fun fetchStream(context: Context, request: Request): InputStream? =
        context.fetch(request) { it.byteStream() }

    @Synchronized
    private fun getOrCreateClient(context: Context): OkHttpClient {
        // Synchronized so that calls racing on first use build only one client; later calls return
        // the stored one.
        return cachedClient ?: context.applicationContext
            .let { createClient(it) }
            .also { cachedClient = it }
    }

    internal fun applyCache(cache: Cache?, clientBuilder: OkHttpClient.Builder) {
        clientBuilder.apply {
            cache(cache)
        }
    }

    private fun createClient(context: Context): OkHttpClient {
        return context
            .let { createCache(it) }
            .let { cache -> OkHttpClientFactory.INSTANCE.buildClient { applyCache(cache, it) } }
    }

    private fun createCache(context: Context): Cache {
        val cacheDir = CacheHelper.getCacheDir(context)
        val cacheSize = CacheHelper.computeMaxSize(cacheDir)
        return Cache(cacheDir, cacheSize)
    }

    // Returns null when the request fails
    private suspend fun <T> Context.fetch(request: Request, block: (ResponseBody) -> T) =
        runCatching { getOrCreateClient(this).fetch(request, block) }.getOrNull()

    fun createRequest(
        url: String?,
        configureBlock: (Request.Builder.() -> Unit)? = null
    ): Request? {
        if (url == null) return null
        return runCatching {
            // This return leaves createRequest itself because runCatching is inline; a malformed
            // URL makes url() throw, and that also ends in null.
            if (url.isEmpty()) return null
            Request.Builder().apply {
                url(url)
                configureBlock?.invoke(this)
            }.build()
        }.getOrNull()
    }
}
