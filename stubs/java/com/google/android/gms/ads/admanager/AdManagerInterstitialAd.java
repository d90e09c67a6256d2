/* Stand-in for Google Mobile Ads (play-services-ads; its API artifact play-services-ads-api is not served here): called members only, empty bodies. */
package com.google.android.gms.ads.admanager;

import android.content.Context;

/** Loads nothing: the callback is never called. */
public abstract class AdManagerInterstitialAd {
    /**
     * Checks nothing; Google Mobile Ads rejects nulls and calls off the main thread.
     */
    public static void load(Context context, String adUnitId, AdManagerAdRequest request, AdManagerInterstitialAdLoadCallback callback) {
    }
}
