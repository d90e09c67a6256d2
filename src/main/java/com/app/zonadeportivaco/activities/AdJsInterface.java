/*
 * Script in the player page reads three ad settings from the player activity through these
 * annotated methods. Each call reads the activity's field at that moment, so a later change on the
 * activity shows up in the next call.
 */
package com.app.zonadeportivaco.activities;

import android.webkit.JavascriptInterface;

/**
 * JavaScript interface that exposes the ad settings of the player page.
 */
public final class AdJsInterface {

    public final ActivityPlayerWebView activity;

    public AdJsInterface(ActivityPlayerWebView activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public String getBannerUrl() {
        // An unset URL comes back as an empty string.
        return activity.bannerUrl != null ? activity.bannerUrl : "";
    }

    @JavascriptInterface
    public String getInterstitialUrl() {
        return activity.interstitialUrl != null ? activity.interstitialUrl : "";
    }

    @JavascriptInterface
    public boolean isAdActive() {
        return activity.adsterraEnabled;
    }
}
