/* Stand-in for Google Mobile Ads (play-services-ads; its API artifact play-services-ads-api is not served here): called members only, empty bodies. */
package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/** Loads nothing: the callback is never called. */
public abstract class AppOpenAd {
    /**
     * Checks nothing; Google Mobile Ads rejects nulls and calls off the main thread.
     */
    public static void load(Context context, String adUnitId, AdRequest request, AppOpenAdLoadCallback callback) {
    }

    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
