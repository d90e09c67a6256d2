/*
 * Chooses an MRAID placement type from the ad response and builds an MraidWebView bound to the
 * application context.
 */
package com.zenvovel.ads.html.mraid

import android.content.Context
import com.zenvovel.ads.AdResponse

/**
 * Creates instances of [MraidWebView]
 */
internal object MraidControllerFactory {
    fun createController(
        context: Context,
        adResponse: AdResponse
    ): MraidWebView {
        // A null ad type counts as not fullscreen, so it gives INLINE.
        val placementType =
            if (adResponse.type?.isFullscreen == true) PlacementType.INTERSTITIAL
            else PlacementType.INLINE

        return MraidWebView(
            context.applicationContext,
            placementType
        )
    }
}
