/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.banner;

import android.app.Activity;

/**
 * Banner settings. Setters store their value and return this; build() loads and attaches no
 * banner, and destroyAndDetachBanner() only clears the built mark.
 */
public class BannerAd {
    public final Activity activity;
    public String adStatus = "";
    public String adNetwork = "";
    public String backupAdNetwork = "";
    public String adMobBannerId = "";
    public String googleAdManagerBannerId = "";
    public String fanBannerId = "";
    public String unityBannerId = "";
    public String appLovinBannerId = "";
    public String appLovinBannerZoneId = "";
    public String ironSourceBannerId = "";
    public boolean collapsibleBanner;
    public boolean darkTheme;
    public boolean built;

    public BannerAd(Activity activity) {
        this.activity = activity;
    }

    public BannerAd setAdStatus(String adStatus) {
        this.adStatus = adStatus;
        return this;
    }

    public BannerAd setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
        return this;
    }

    public BannerAd setBackupAdNetwork(String backupAdNetwork) {
        this.backupAdNetwork = backupAdNetwork;
        return this;
    }

    public BannerAd setAdMobBannerId(String adMobBannerId) {
        this.adMobBannerId = adMobBannerId;
        return this;
    }

    public BannerAd setGoogleAdManagerBannerId(String googleAdManagerBannerId) {
        this.googleAdManagerBannerId = googleAdManagerBannerId;
        return this;
    }

    public BannerAd setFanBannerId(String fanBannerId) {
        this.fanBannerId = fanBannerId;
        return this;
    }

    public BannerAd setUnityBannerId(String unityBannerId) {
        this.unityBannerId = unityBannerId;
        return this;
    }

    public BannerAd setAppLovinBannerId(String appLovinBannerId) {
        this.appLovinBannerId = appLovinBannerId;
        return this;
    }

    public BannerAd setAppLovinBannerZoneId(String appLovinBannerZoneId) {
        this.appLovinBannerZoneId = appLovinBannerZoneId;
        return this;
    }

    public BannerAd setIronSourceBannerId(String ironSourceBannerId) {
        this.ironSourceBannerId = ironSourceBannerId;
        return this;
    }

    public BannerAd setIsCollapsibleBanner(boolean collapsibleBanner) {
        this.collapsibleBanner = collapsibleBanner;
        return this;
    }

    public BannerAd setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        return this;
    }

    /** Only marks the banner as built; nothing is loaded or added to the screen. */
    public void build() {
        built = true;
    }

    public void destroyAndDetachBanner() {
        built = false;
    }
}
