@file:JvmName("HttpLogger")

package com.zenvovel.ads.network.http

import com.zenvovel.ads.ZenvovelLog
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

private val loggingInterceptor: Interceptor = HttpLoggingInterceptor {
    ZenvovelLog.v(it)
}.apply {
    // BASIC level logs each request and response line only: no headers, which may carry
    // secrets, and no bodies, which would be buffered in memory.
    level = HttpLoggingInterceptor.Level.BASIC
}

fun getLoggingInterceptor(): Interceptor = loggingInterceptor
