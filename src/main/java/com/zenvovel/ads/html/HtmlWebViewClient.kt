package com.zenvovel.ads.html

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvovel.ads.html.models.HtmlWebResourceRequest

/**
 * Reports finished pages to their HtmlWebView, and sends the links the user taps out of the ad.
 */
internal open class HtmlWebViewClient : WebViewClient() {

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        (view as? HtmlWebView)?.notifyLoaded()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // A plain WebView using this client keeps the default loading.
        val htmlView = view as? HtmlWebView ?: return false
        return shouldOverrideUrlLoading(htmlView, HtmlWebResourceRequest(request))
    }

    /**
     * A navigation the user made leaves the ad through handleUrl; any other (redirects, frames)
     * loads in place.
     */
    open fun shouldOverrideUrlLoading(view: HtmlWebView, request: HtmlWebResourceRequest): Boolean {
        // Without a user gesture the WebView loads the URL itself; returning true stops it from
        // also loading what handleUrl sent out.
        if (!request.hasGesture) return false
        view.handleUrl(request.url)
        return true
    }

}
