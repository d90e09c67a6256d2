/*
 * Loads a banner into a view built for the given size and unit id, and suspends until the view
 * reports its first result. The view is created on the first load and reused by later ones, and
 * each load replaces the view's listener. Success returns the view itself, while failure destroys
 * the view before returning the error.
 */
package com.zenvovel.ads.google.loaders

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class BannerAdLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest,
    private val adSize: AdSize
) : BaseAdLoader<AdManagerAdView>(context, "banner", adUnitId, adRequest) {

    companion object {

        private fun createView(context: Context, adUnitId: String, adSize: AdSize) =
            AdManagerAdView(context).apply {
                this.adUnitId = adUnitId
                this.setAdSize(adSize)
            }

    }

    /**
     * Built on first access, so constructing the loader creates no view.
     */
    private val view by lazy { createView(context, adUnitId, adSize) }

    override suspend fun load(): LoadResult<AdManagerAdView> = suspendCancellableCoroutine { continuation ->
        val listener = BannerAdListener(continuation)
        view.adListener = listener
        view.loadAd(adRequest)
    }

    inner class BannerAdListener(
        private val continuation: Continuation<LoadResult<AdManagerAdView>>
    ) : AdListener() {

        // Only the first callback answers the load; a refresh of the view calls the listener again.
        private val answered = AtomicBoolean()

        override fun onAdLoaded() {
            // compareAndSet lets only the first call move the flag from false to true. For
            // example, if a load succeeds and a later refresh fails, the caller is resumed once
            // with Success, and the failure returns early without destroying the view.
            if (!answered.compareAndSet(false, true)) return
            continuation.resume(LoadResult.Success(view))
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            if (!answered.compareAndSet(false, true)) return
            view.destroy()
            continuation.resume(LoadResult.Failure(error))
        }

    }
}
