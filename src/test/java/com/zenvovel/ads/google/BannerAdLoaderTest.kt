package com.zenvovel.ads.google

import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.zenvovel.ads.google.loaders.BannerAdLoader
import com.zenvovel.ads.google.loaders.LoadResult
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BannerAdLoaderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun refreshesAfterTheLoadAreNotReported() {
        // 320x50 is the standard banner size.
        val loader = BannerAdLoader(context, "unit", AdManagerAdRequest.Builder().build(), AdSize(320, 50))
        val result = runBlocking {
            suspendCancellableCoroutine { continuation ->
                val listener = loader.BannerAdListener(continuation)
                listener.onAdLoaded()
                // The banner refreshes and calls its listener again.
                listener.onAdLoaded()
                // 3 is the Google Mobile Ads no-fill code.
                listener.onAdFailedToLoad(LoadAdError(3, "No fill", "test"))
            }
        }
        // Only the first onAdLoaded resumes the continuation; a second resume would throw, and the
        // later failure must not replace the success.
        assertTrue(result is LoadResult.Success)
    }

}
