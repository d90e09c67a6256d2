package com.zenvovel.ads.network.http

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tracking pings read no body: each response's body is closed as it arrives, which hands its
 * connection back to the pool.
 */
internal object RequestInterceptor : Interceptor {
    /**
     * Later interceptors and callers still get the status and headers, but no readable body.
     */
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request()).also { it.body?.close() }
}
