/*
 * Loads one rewarded ad by turning the SDK's callback-based load into a suspending call.
 * RewardedLoadCallback receives the continuation and resumes it with a Success holding the ad or a
 * Failure holding the error.
 */
package com.zenvovel.ads.google.loaders

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class RewardedAdLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest
) : BaseAdLoader<RewardedAd>(context, "rewarded", adUnitId, adRequest) {

    override suspend fun load(): LoadResult<RewardedAd> = suspendCancellableCoroutine { continuation ->
        RewardedAd.load(context, adUnitId, adRequest, RewardedLoadCallback(continuation))
    }

    /**
     * Declared as a nested class, not an inner one, so the callback keeps only the continuation
     * and no reference to the loader that created it.
     */
    class RewardedLoadCallback(
        private val continuation: Continuation<LoadResult<RewardedAd>>
    ) : RewardedAdLoadCallback() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(LoadResult.Failure(error))
        }

        override fun onAdLoaded(ad: RewardedAd) {
            continuation.resume(LoadResult.Success(ad))
        }
    }
}
