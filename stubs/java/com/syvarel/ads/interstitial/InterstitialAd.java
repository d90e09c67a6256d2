/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.interstitial;

import android.app.Activity;

/**
 * Interstitial settings. Setters store their value and return this; build() loads nothing and
 * show() shows nothing, it only counts the calls.
 */
public class InterstitialAd {
    public final Activity activity;
    public String adStatus = "";
    public String adNetwork = "";
    public String backupAdNetwork = "";
    public String adMobInterstitialId = "";
    public String googleAdManagerInterstitialId = "";
    public String fanInterstitialId = "";
    public String unityInterstitialId = "";
    public String appLovinInterstitialId = "";
    public String appLovinInterstitialZoneId = "";
    public String ironSourceInterstitialId = "";
    public int interval;
    public boolean built;
    public int showCount;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public InterstitialAd setAdStatus(String adStatus) {
        this.adStatus = adStatus;
        return this;
    }

    public InterstitialAd setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
        return this;
    }

    public InterstitialAd setBackupAdNetwork(String backupAdNetwork) {
        this.backupAdNetwork = backupAdNetwork;
        return this;
    }

    public InterstitialAd setAdMobInterstitialId(String adMobInterstitialId) {
        this.adMobInterstitialId = adMobInterstitialId;
        return this;
    }

    public InterstitialAd setGoogleAdManagerInterstitialId(String googleAdManagerInterstitialId) {
        this.googleAdManagerInterstitialId = googleAdManagerInterstitialId;
        return this;
    }

    public InterstitialAd setFanInterstitialId(String fanInterstitialId) {
        this.fanInterstitialId = fanInterstitialId;
        return this;
    }

    public InterstitialAd setUnityInterstitialId(String unityInterstitialId) {
        this.unityInterstitialId = unityInterstitialId;
        return this;
    }

    public InterstitialAd setAppLovinInterstitialId(String appLovinInterstitialId) {
        this.appLovinInterstitialId = appLovinInterstitialId;
        return this;
    }

    public InterstitialAd setAppLovinInterstitialZoneId(String appLovinInterstitialZoneId) {
        this.appLovinInterstitialZoneId = appLovinInterstitialZoneId;
        return this;
    }

    public InterstitialAd setIronSourceInterstitialId(String ironSourceInterstitialId) {
        this.ironSourceInterstitialId = ironSourceInterstitialId;
        return this;
    }

    public InterstitialAd setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    /** Only marks the settings as complete; nothing is loaded. */
    public void build() {
        built = true;
    }

    /** Shows nothing; the count lets a test see that the app asked for an interstitial. */
    public void show() {
        showCount++;
    }
}
