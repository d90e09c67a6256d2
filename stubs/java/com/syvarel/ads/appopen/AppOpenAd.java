/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.appopen;

import android.app.Activity;

/**
 * App-open ad settings. Setters store their value and return this; no ad is ever loaded, so
 * isAppOpenAdLoaded stays false unless the app sets it, and showAdIfAvailable only reports
 * completion.
 */
public class AppOpenAd {
    public static boolean isAppOpenAdLoaded = false;

    public Activity activity;
    public AppOpenAdMob appOpenAdMob;
    public AppOpenAdManager appOpenAdManager;
    public AppOpenAdAppLovin appOpenAdAppLovin;
    public AppOpenAdZenvovel appOpenAdZenvovel;
    public AppOpenAdPangle appOpenAdPangle;
    public AppOpenAdYandex appOpenAdYandex;
    public String adStatus = "";
    public String adNetwork = "";
    public String backupAdNetwork = "";
    public boolean placementOnStart;
    public boolean placementOnResume;
    public String adMobAppOpenId = "";
    public String adManagerAppOpenId = "";
    public String applovinAppOpenId = "";
    public int showCount;

    public AppOpenAd() {
    }

    public AppOpenAd(Activity activity) {
        this.activity = activity;
    }

    public AppOpenAd initAppOpenAdMob(AppOpenAdMob appOpenAdMob) {
        this.appOpenAdMob = appOpenAdMob;
        return this;
    }

    public AppOpenAd initAppOpenAdManager(AppOpenAdManager appOpenAdManager) {
        this.appOpenAdManager = appOpenAdManager;
        return this;
    }

    public AppOpenAd initAppOpenAdAppLovin(AppOpenAdAppLovin appOpenAdAppLovin) {
        this.appOpenAdAppLovin = appOpenAdAppLovin;
        return this;
    }

    public AppOpenAd initAppOpenAdZenvovel(AppOpenAdZenvovel appOpenAdZenvovel) {
        this.appOpenAdZenvovel = appOpenAdZenvovel;
        return this;
    }

    public AppOpenAd initAppOpenAdPangle(AppOpenAdPangle appOpenAdPangle) {
        this.appOpenAdPangle = appOpenAdPangle;
        return this;
    }

    public AppOpenAd initAppOpenAdYandex(AppOpenAdYandex appOpenAdYandex) {
        this.appOpenAdYandex = appOpenAdYandex;
        return this;
    }

    public AppOpenAd setAdStatus(String adStatus) {
        this.adStatus = adStatus;
        return this;
    }

    public AppOpenAd setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
        return this;
    }

    public AppOpenAd setBackupAdNetwork(String backupAdNetwork) {
        this.backupAdNetwork = backupAdNetwork;
        return this;
    }

    public AppOpenAd setPlacementOnStart(boolean placementOnStart) {
        this.placementOnStart = placementOnStart;
        return this;
    }

    public AppOpenAd setPlacementOnResume(boolean placementOnResume) {
        this.placementOnResume = placementOnResume;
        return this;
    }

    public AppOpenAd setAdMobAppOpenId(String adMobAppOpenId) {
        this.adMobAppOpenId = adMobAppOpenId;
        return this;
    }

    public AppOpenAd setAdManagerAppOpenId(String adManagerAppOpenId) {
        this.adManagerAppOpenId = adManagerAppOpenId;
        return this;
    }

    public AppOpenAd setApplovinAppOpenId(String applovinAppOpenId) {
        this.applovinAppOpenId = applovinAppOpenId;
        return this;
    }

    /**
     * Called for every started activity. With no ad loaded there is nothing to show on start, so
     * this does nothing (and keeps no reference to the activity).
     */
    public void setOnStartActivityLifecycleCallbacks(Activity activity) {
    }

    /**
     * No ad is ever loaded, so the listener is told at once, on the caller's thread, that the ad
     * is done. A null listener is ignored. The count lets a test see that the app asked for it.
     */
    public void showAdIfAvailable(Activity activity, OnShowAdCompleteListener listener) {
        showCount++;
        if (listener != null) {
            listener.onShowAdComplete();
        }
    }

    public void setOnStartLifecycleObserver() {
    }
}
