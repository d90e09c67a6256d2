package com.zenvovel.ads.html

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvovel.ads.AdEvent
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.uri.UriResolver

/**
 * A WebView that shows an HTML ad: it tells its listener when the ad's page has loaded and what
 * the ad does, and opens the ad's click-throughs outside the app.
 */
@SuppressLint("SetJavaScriptEnabled", "ViewConstructor")
open class HtmlWebView(context: Context) : WebView(context) {

    interface Listener {
        fun onLoaded(view: HtmlWebView)

        fun onAdEvent(view: HtmlWebView, event: AdEvent) {}
    }

    var listener: Listener? = null

    val logger = Logger("HtmlWebView")

    private var destroyed = false

    private var loaded = false

    init {
        // injectJavascript relies on JavaScript being on.
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        // Set in init through an open factory, so a subclass override runs before the subclass's
        // own fields are initialised.
        webViewClient = createWebViewClient()
    }

    open fun createWebViewClient(): WebViewClient = HtmlWebViewClient()

    fun isDestroyed() = destroyed

    override fun destroy() {
        // Flag set first so injectJavascript stops before the platform tears the view down.
        destroyed = true
        super.destroy()
    }

    /**
     * baseUrl resolves the markup's relative links; null leaves them unresolved.
     */
    fun loadHtml(html: String, baseUrl: String? = null) {
        // Cleared before each load so the next finished page reports onLoaded again.
        loaded = false
        loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", null)
    }

    override fun loadUrl(url: String) {
        // Same reset as loadHtml, so a URL load also reports its first finished page.
        loaded = false
        super.loadUrl(url)
    }

    /**
     * Called by the client when a page finished; the listener hears of the first one of each
     * load only.
     */
    internal fun notifyLoaded() {
        // Repeated page-finished calls for the same load are dropped.
        if (loaded) return
        loaded = true
        listener?.onLoaded(this)
    }

    /**
     * A click-through: the URI goes to the app that handles it, and the click is reported.
     */
    open fun handleUrl(uri: Uri) {
        // No click is reported when no app takes the URI.
        if (UriResolver.resolve(context, uri)) onAdEvent(AdEvent.CLICK)
    }

    /**
     * Nothing runs once the view is destroyed.
     */
    fun injectJavascript(script: String) {
        if (destroyed) return
        evaluateJavascript(script, null)
    }

    fun onAdEvent(event: AdEvent) {
        listener?.onAdEvent(this, event)
    }

}
