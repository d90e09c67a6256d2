package com.zenvovel.ads.cache.modules

import android.content.Context
import com.zenvovel.ads.AdFormat
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.cache.CacheModule
import com.zenvovel.ads.html.HtmlWebView
import com.zenvovel.ads.html.HtmlWebViewCache
import com.zenvovel.ads.html.extensions.loadAdResponse
import com.zenvovel.ads.html.mraid.MraidControllerFactory
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Provides caching capabilities for HTML ad responses using a WebView.
 * Implements the CacheModule interface to handle HTML-type ads within the caching framework.
 */
internal object HtmlCache : CacheModule {

    override fun supports(adResponse: AdResponse) =
        adResponse.format == AdFormat.HTML

    /**
     * The view is cached under adResponse.id only after onLoaded has fired. If the coroutine is
     * cancelled first, nothing is stored, so destroy then has nothing to remove under that id.
     */
    override suspend fun prepare(context: Context, adResponse: AdResponse) {
        // Create the WebView that will render the HTML content.
        val view = MraidControllerFactory.createController(context, adResponse)

        // Load the HTML content into the WebView, suspending until fully loaded.
        try {
            view.renderHtml(adResponse)
        } catch (e: Throwable) {
            // A cancelled or failed load leaves the view uncached, so it is destroyed here.
            view.destroy()
            throw e
        }

        // Cache the prepared WebView under the ad response's key for later retrieval.
        HtmlWebViewCache.put(adResponse.id, view)
    }

    /**
     * The same id key as prepare is used, so only this response's WebView is dropped.
     */
    override fun destroy(context: Context, adResponse: AdResponse) {
        // Remove the cached WebView of this ad response.
        HtmlWebViewCache.remove(adResponse.id)
    }

    /**
     * Suspends the coroutine until the HTML content in the WebView has been fully loaded.
     * Utilizes suspendCancellableCoroutine to provide a cancellable continuation until the load completes.
     * @param adResponse the ad response containing the HTML content to be loaded.
     */
    private suspend fun HtmlWebView.renderHtml(adResponse: AdResponse) =
        suspendCancellableCoroutine<Unit> { continuation ->
            // Set a listener to complete the continuation when the onLoaded callback is triggered.
            listener = object : HtmlWebView.Listener {
                // The listener is assigned before loading starts, so an onLoaded delivered during
                // loadAdResponse still resumes prepare.
                override fun onLoaded(view: HtmlWebView) = continuation.resume(Unit)
            }

            // Start loading the HTML content into the WebView.
            loadAdResponse(adResponse)
        }

}
