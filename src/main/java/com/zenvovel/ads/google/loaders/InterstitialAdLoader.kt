/*
 * Loads one interstitial ad by turning the SDK's callback-based load into a suspending call.
 */
package com.zenvovel.ads.google.loaders

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class InterstitialAdLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest
) : BaseAdLoader<AdManagerInterstitialAd>(context, "interstitial", adUnitId, adRequest) {

    /**
     * The continuation is handed to InterstitialLoadCallback, which resumes the caller with a
     * Success holding the ad or a Failure holding the SDK's error.
     */
    override suspend fun load(): LoadResult<AdManagerInterstitialAd> = suspendCancellableCoroutine { continuation ->
        AdManagerInterstitialAd.load(
            context,
            adUnitId,
            adRequest,
            InterstitialLoadCallback(continuation)
        )
    }

    /**
     * Declared as a nested class, not an inner one, so it holds only the continuation and no
     * reference to the loader.
     */
    class InterstitialLoadCallback(
        private val continuation: Continuation<LoadResult<AdManagerInterstitialAd>>
    ) : AdManagerInterstitialAdLoadCallback() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(LoadResult.Failure(error))
        }

        override fun onAdLoaded(ad: AdManagerInterstitialAd) {
            continuation.resume(LoadResult.Success(ad))
        }
    }

}
