/*
 * Loads one app-open ad by turning the SDK's callback-based load into a suspending call. load
 * hands AppOpenLoadCallback the coroutine's continuation. Whichever of the callback's two methods
 * the SDK calls then resumes the caller, with a Success holding the ad or a Failure holding the
 * SDK's error.
 */
package com.zenvovel.ads.google.loaders

import android.content.Context
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AppOpenAdLoader(
    context: Context,
    adUnitId: String,
    adRequest: AdManagerAdRequest
) : BaseAdLoader<AppOpenAd>(context, "app-open", adUnitId, adRequest) {

    override suspend fun load(): LoadResult<AppOpenAd> = suspendCancellableCoroutine { continuation ->
        AppOpenAd.load(context, adUnitId, adRequest, AppOpenLoadCallback(continuation))
    }

    class AppOpenLoadCallback(
        private val continuation: Continuation<LoadResult<AppOpenAd>>
    ) : AppOpenAd.AppOpenAdLoadCallback() {

        override fun onAdFailedToLoad(error: LoadAdError) {
            continuation.resume(LoadResult.Failure(error))
        }

        override fun onAdLoaded(ad: AppOpenAd) {
            continuation.resume(LoadResult.Success(ad))
        }

    }
}
