@file:JvmName("HttpLogger")

package com.zenvovel.ads.network.http

import com.zenvovel.ads.ZenvovelLog
import okhttp3.Interceptor
import okhttp3.logging.HttpLoggingInterceptor

private val loggingInterceptor: Interceptor = HttpLoggingInterceptor {
    ZenvovelLog.v(it)
}.apply {
    // BODY level logs headers and full bodies of every request and response.
    level = HttpLoggingInterceptor.Level.BODY
}

fun getLoggingInterceptor(): Interceptor = loggingInterceptor
