package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;

/**
 * Show callbacks of an interstitial, called on the main thread.
 */
public interface IInterstitialAdShowListener {

    void onInterstitialShowed(InterstitialAd ad);

    void onInterstitialClicked(InterstitialAd ad);

    void onInterstitialClosed(InterstitialAd ad);

    /**
     * InterstitialAd.show routes show errors here through the failure lambda it builds.
     */
    void onInterstitialFailedShow(InterstitialAd ad, ShowError error, String message);
}
