package com.unity3d.mediation.mediationadapter.ad;

import android.app.Activity;

/**
 * A loaded full-screen ad, as an interstitial or rewarded adapter hands it to its load callback.
 */
public interface AdAdapter {

    /** Shows the ad; the callback is an InterstitialAdEvents or a RewardedAdShowCallbacks. */
    void show(Activity activity, AdapterShowCallback callback);

    /** How the line item's revenue is known, e.g. "ESTIMATED"; goes into impression data. */
    String getPrecision();
}
