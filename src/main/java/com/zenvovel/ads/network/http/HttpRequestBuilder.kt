/*
 * Sends requests whose responses are discarded, through its own lazily built client that adds
 * RequestInterceptor and never follows redirects. HttpClient.createRequest builds each request and
 * adds a Cache-Control header that forces the network, then runs the caller's block on the same
 * builder, for example applyBody to make a JSON POST.
 */
package com.zenvovel.ads.network.http

import com.zenvovel.ads.okhttp.OkHttpClientFactory
import com.zenvovel.ads.okhttp.extensions.fetch
import com.zenvovel.ads.utils.JsonConverter
import okhttp3.CacheControl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

object HttpRequestBuilder {

    private val jsonMediaType by lazy { createJsonMediaType() }
    private val client by lazy { createClient() }

    private fun createJsonMediaType(): MediaType {
        return "application/json; charset=utf-8".toMediaType()
    }

    private fun createClient(): OkHttpClient {
        return OkHttpClientFactory.INSTANCE.buildClient { applyRequestDefaults(it) }
    }

    fun applyRequestDefaults(clientBuilder: OkHttpClient.Builder) {
        clientBuilder.apply {
            addInterceptor(RequestInterceptor)
            // With redirects turned off, a 3xx response is returned as is and is not followed.
            followRedirects(false)
            followSslRedirects(false)
        }
    }

    internal fun applyBody(data: Any?, requestBuilder: Request.Builder) {
        requestBuilder.post(createRequestBody(data))
    }

    internal fun applyCacheControl(configureBlock: (Request.Builder.() -> Unit)?, requestBuilder: Request.Builder) {
        requestBuilder.apply {
            // FORCE_NETWORK renders as a non-empty no-cache directive, so the header is set;
            // configureBlock runs after this step and can replace it.
            val cacheControlHeader = CacheControl.FORCE_NETWORK.toString()
            if (cacheControlHeader.isEmpty()) removeHeader("Cache-Control")
            else header("Cache-Control", cacheControlHeader)

            configureBlock?.invoke(this)
        }
    }

    /**
     * The body is the JSON text, with content type application/json; charset=utf-8.
     */
    private fun createRequestBody(data: Any?): RequestBody {
        return data
            .let { JsonConverter.toJson(it) }
            .let { RequestBody.create(jsonMediaType, it) }
    }

    private fun createRequest(
        url: String?,
        configureBlock: (Request.Builder.() -> Unit)? = null
    ) = HttpClient.createRequest(url) { applyCacheControl(configureBlock, this) }

    suspend fun sendRequest(request: Request) {
        client.fetch<Unit>(request)
    }

    suspend fun sendRequestForUrl(url: String?) {
        // A null, empty or malformed URL produces no request, so nothing is sent.
        createRequest(url)?.let { sendRequest(it) }
    }

    // Sends the data serialized as JSON in the request body
    suspend fun executeWithBody(url: String?, data: Any?) {
        createRequest(url) { applyBody(data, this) }?.let { sendRequest(it) }
    }
}
