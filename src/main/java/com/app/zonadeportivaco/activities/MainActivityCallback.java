package com.app.zonadeportivaco.activities;

import com.app.zonadeportivaco.listener.CompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.syvarel.ads.appopen.AppOpenAd;

/**
 * Delayed work of MainActivity. Kind 1 runs 200 ms after onCreate, with the config the splash
 * stored, and loads the home banner and the channel-list interstitial. Kind 0 runs 100 ms after
 * the app comes to the foreground and shows an app-open ad that is already loaded, when resume
 * placement allows it. Kind 2 receives the in-app update info and starts an immediate update when
 * one is available.
 */
public final class MainActivityCallback implements CompleteListener, OnSuccessListener<AppUpdateInfo> {
    public final int kind;
    public final MainActivity mainActivity;

    public MainActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 0:
                // Only an ad already loaded is shown; no load is started here. The null listener
                // means nothing runs when it closes.
                if (AppOpenAd.isAppOpenAdLoaded && mainActivity.adPrefs.sharedPreferences.getBoolean("app_open_ad_on_resume", true)) {
                    ((MyApplication) mainActivity.getApplication()).appOpenAd.showAdIfAvailable(mainActivity, null);
                }
                return;
            default:
                // Flags default to true and the interval to 3 while no config has been stored.
                mainActivity.adsManager.loadBanner(mainActivity.adPrefs.sharedPreferences.getBoolean("banner_home", true));
                // Interval 3 and the channel-list flag come from the config the splash stored.
                mainActivity.adsManager.loadInterstitial(mainActivity.adPrefs.sharedPreferences.getInt("interstitial_ad_interval", 3),
                        mainActivity.adPrefs.sharedPreferences.getBoolean("interstitial_channel_list", true));
                return;
        }
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Only an available update that may run as IMMEDIATE starts the flow; flexible-only
        // updates are ignored.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            mainActivity.startUpdateFlow(appUpdateInfo);
        }
    }
}
