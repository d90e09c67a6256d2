/*
 * Wraps a platform web resource request in a plain data class, so URL handling can check the
 * gesture flag and the mraid or zenvovel scheme.
 */
package com.zenvovel.ads.html.models

import android.annotation.TargetApi
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import com.zenvovel.ads.internal.extensions.hasScheme

internal data class HtmlWebResourceRequest(
    val hasGesture: Boolean,
    private val headers: Map<String, String>?,
    private val isForMainFrame: Boolean?,
    private val isRedirect: Boolean?,
    private val method: String?,
    val url: Uri,
) {
    val isMraid: Boolean get() = url.hasScheme("mraid")
    val isZenvovel: Boolean get() = url.hasScheme("zenvovel")

    @TargetApi(24)
    constructor(request: WebResourceRequest) : this(
        hasGesture = request.hasGesture(),
        headers = request.requestHeaders,
        isForMainFrame = request.isForMainFrame,
        isRedirect = if (Build.VERSION.SDK_INT >= 24) request.isRedirect else null,
        method = request.method,
        url = request.url,
    )
}
