/*
 * Loads one native ad through an AdLoader whose two listeners share the caller's continuation.
 * NativeAdLoadedListener resumes the caller with the loaded ad, and NativeAdListener resumes it
 * with a load error. After loading, NativeAdListener also relays clicks and impressions to the
 * wrapping GoogleNativeAd.
 */
package com.zenvovel.ads.google.loaders

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAd
import com.zenvovel.ads.natives.GoogleNativeAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The loader's context is taken from the wrapped native ad, so no separate context is passed in.
 */
internal class NativeAdLoader(
    private val nativeAd: GoogleNativeAd,
    adUnitId: String,
    adRequest: AdManagerAdRequest
) : BaseAdLoader<NativeAd>(nativeAd.context, "native", adUnitId, adRequest) {

    override suspend fun load(): LoadResult<NativeAd> = suspendCancellableCoroutine { continuation ->
        val adLoader = AdLoader.Builder(context, adUnitId)
            .forNativeAd(NativeAdLoadedListener(continuation))
            .withAdListener(NativeAdListener(continuation))
            .apply {
                // Options are applied only when they are set, and null leaves the builder's
                // defaults.
                val options = nativeAd.nativeAdOptions
                if (options != null) withNativeAdOptions(options)
            }
            .build()

        adLoader.loadAd(adRequest)
    }

    inner class NativeAdLoadedListener(
        private val continuation: Continuation<LoadResult<NativeAd>>
    ) : NativeAd.OnNativeAdLoadedListener {

        override fun onNativeAdLoaded(ad: NativeAd) {
            continuation.resume(LoadResult.Success(ad))
        }

    }

    inner class NativeAdListener(
        private val continuation: Continuation<LoadResult<NativeAd>>
    ) : AdListener() {

        /**
         * Click and impression events do not touch the continuation, so they can arrive after the
         * load has already resumed.
         */
        override fun onAdClicked() {
            nativeAd.onClicked()
        }

        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(LoadResult.Failure(error))
        }

        override fun onAdImpression() {
            nativeAd.onImpression()
        }

    }

}
