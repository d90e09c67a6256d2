/*
 * Adds a User-Agent header to each outgoing request. It uses UserAgentProvider's value when there
 * is one, and otherwise an SDK string that is built once on first use.
 */
package com.zenvovel.ads.network.http

import android.os.Build
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.device.UserAgentProvider
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object UserAgentInterceptor : Interceptor {
    private val userAgent by lazy { buildUserAgent() }

    private fun buildUserAgent(): String {
        // On API level 34, for example, this gives "Zenvovel/<version> Android/34", with the
        // version taken from ZenvovelSdk.
        return "Zenvovel/${ZenvovelSdk.getVersion()} " +
                "Android/${Build.VERSION.SDK_INT}"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request().addUserAgent())
    }

    // Falls back to the SDK user agent when the device one is unavailable
    private fun Request.addUserAgent() = newBuilder()
        .addHeader(HEADER, UserAgentProvider.get() ?: userAgent)
        .build()

    private const val HEADER = "User-Agent"
}
