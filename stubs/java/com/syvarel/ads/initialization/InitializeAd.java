/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.initialization;

import android.app.Activity;

/**
 * Ad network start-up settings. Every setter stores its value and returns this builder; build()
 * starts no network SDK.
 */
public class InitializeAd {
    public final Activity activity;
    public String adStatus = "";
    public String adNetwork = "";
    public String backupAdNetwork = "";
    public String appLovinSdkKey = "";
    public String startappAppId = "";
    public String unityGameId = "";
    public String ironSourceAppKey = "";
    public String applicationId = "";
    public boolean debug;
    public boolean built;

    public InitializeAd(Activity activity) {
        this.activity = activity;
    }

    public InitializeAd setAdStatus(String adStatus) {
        this.adStatus = adStatus;
        return this;
    }

    public InitializeAd setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
        return this;
    }

    public InitializeAd setBackupAdNetwork(String backupAdNetwork) {
        this.backupAdNetwork = backupAdNetwork;
        return this;
    }

    public InitializeAd setAppLovinSdkKey(String appLovinSdkKey) {
        this.appLovinSdkKey = appLovinSdkKey;
        return this;
    }

    public InitializeAd setStartappAppId(String startappAppId) {
        this.startappAppId = startappAppId;
        return this;
    }

    public InitializeAd setUnityGameId(String unityGameId) {
        this.unityGameId = unityGameId;
        return this;
    }

    public InitializeAd setIronSourceAppKey(String ironSourceAppKey) {
        this.ironSourceAppKey = ironSourceAppKey;
        return this;
    }

    public InitializeAd setApplicationId(String applicationId) {
        this.applicationId = applicationId;
        return this;
    }

    public InitializeAd setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /** Only marks the settings as complete. */
    public void build() {
        built = true;
    }
}
