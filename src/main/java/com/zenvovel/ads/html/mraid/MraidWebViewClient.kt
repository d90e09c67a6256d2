/*
 * Extends the HTML client for MRAID pages. It serves the bundled script for any request whose last
 * path segment is mraid.js and routes mraid: navigations to the view. Once a page finishes
 * loading, it sends the initial bridge state.
 */
package com.zenvovel.ads.html.mraid

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import com.zenvovel.ads.html.HtmlWebView
import com.zenvovel.ads.html.HtmlWebViewClient
import com.zenvovel.ads.html.models.HtmlWebResourceRequest

internal class MraidWebViewClient : HtmlWebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        if (view !is MraidWebView)
            return

        // Support flags, placement, viewability and metrics go out before the default state, and
        // the ready event goes last.
        view.notifySupports(false, false, false, false, true)
        view.notifyPlacementType()
        view.notifyViewability()
        view.notifyScreenMetrics()
        // notifyState also starts the metrics observer, which fills the cached metrics used by
        // later updates.
        view.notifyState(MraidState.DEFAULT)
        view.notifyReady()
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // Inject MRAID library on-the-fly if requested
        if (view is MraidWebView && isMraidScriptRequest(request)) {
            view.logger.v("Injecting MRAID JavaScript")
            val stream = MraidScriptLoader.openMraidScript(view.context)
            return WebResourceResponse("text/javascript", "UTF-8", stream)
        }

        // Pass forward to base implementation otherwise
        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: HtmlWebView, request: HtmlWebResourceRequest): Boolean {
        // Intercept MRAID requests
        if (request.isMraid) {
            view.handleUrl(request.url)
            return true
        }

        // Pass forward to base implementation otherwise
        return super.shouldOverrideUrlLoading(view, request)
    }

    /**
     * Matches any host or path that ends in a mraid.js segment; a null request or URL yields
     * false.
     */
    private fun isMraidScriptRequest(request: WebResourceRequest?) =
        request?.url?.lastPathSegment == "mraid.js"
}
