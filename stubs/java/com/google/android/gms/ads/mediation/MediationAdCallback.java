/* Stand-in for Google Mobile Ads (play-services-ads; its API artifact play-services-ads-api is not served here): called members only, empty bodies. */
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void reportAdClicked();

    void reportAdImpression();

    void onAdOpened();

    void onAdClosed();
}
