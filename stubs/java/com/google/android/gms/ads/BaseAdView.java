/* Stand-in for Google Mobile Ads (play-services-ads; its API artifact play-services-ads-api is not served here): called members only, empty bodies. */
package com.google.android.gms.ads;

/** A banner view; it keeps its listener and loads nothing. */
public class BaseAdView {
    public void setAdListener(AdListener listener) {
    }

    /**
     * Unlike Google Mobile Ads, never throws for an unset size or unit.
     */
    public void loadAd(AdRequest request) {
    }
}
