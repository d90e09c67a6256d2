package com.zenvovel.ads.interstitial

/**
 * A plug-in that shows interstitial ads of some kind of ad response. A module class is found by
 * reflection: it declares a static canParse(AdResponse) and a public constructor taking
 * (Context, AdResponse, InterstitialModule.Listener).
 */
interface InterstitialModule {
    /**
     * Told by the module what happens to its ad.
     */
    interface Listener
}
