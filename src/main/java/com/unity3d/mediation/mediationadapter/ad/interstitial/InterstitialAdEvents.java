package com.unity3d.mediation.mediationadapter.ad.interstitial;

import com.unity3d.mediation.mediationadapter.ad.AdapterShowCallback;
import com.unity3d.mediation.mediationadapter.errors.AdapterError;

/**
 * What an interstitial adapter reports while its ad shows.
 */
public interface InterstitialAdEvents extends AdapterShowCallback {
    void onAdImpression();

    void onAdComplete();

    void onAdShown();

    /**
     * The failure path of a show: an AdapterError code plus free-text detail.
     */
    void onShowFailed(AdapterError error, String message);
}
