/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.nativead;

import android.app.Activity;
import android.view.View;

import com.syvarel.ads.R;

/**
 * Native ad settings for a screen's native ad container. Setters store their value (resource ids
 * for the look) and return this; build() loads nothing, it only shows the placeholder layout the
 * app put into the container (hidden until then).
 */
public class NativeAd {
    public final Activity activity;
    public String adStatus = "";
    public String adNetwork = "";
    public String backupAdNetwork = "";
    public String adMobNativeId = "";
    public String adManagerNativeId = "";
    public String fanNativeId = "";
    public String appLovinNativeId = "";
    public String appLovinDiscoveryMrecZoneId = "";
    public String nativeAdStyle = "";
    public int radius;
    public int strokeWidth;
    public int strokeColor;
    public int backgroundColorLight;
    public int backgroundColorDark;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public boolean darkTheme;
    public boolean built;

    public NativeAd(Activity activity) {
        this.activity = activity;
    }

    public NativeAd setAdStatus(String adStatus) {
        this.adStatus = adStatus;
        return this;
    }

    public NativeAd setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
        return this;
    }

    public NativeAd setBackupAdNetwork(String backupAdNetwork) {
        this.backupAdNetwork = backupAdNetwork;
        return this;
    }

    public NativeAd setAdMobNativeId(String adMobNativeId) {
        this.adMobNativeId = adMobNativeId;
        return this;
    }

    public NativeAd setAdManagerNativeId(String adManagerNativeId) {
        this.adManagerNativeId = adManagerNativeId;
        return this;
    }

    public NativeAd setFanNativeId(String fanNativeId) {
        this.fanNativeId = fanNativeId;
        return this;
    }

    public NativeAd setAppLovinNativeId(String appLovinNativeId) {
        this.appLovinNativeId = appLovinNativeId;
        return this;
    }

    public NativeAd setAppLovinDiscoveryMrecZoneId(String appLovinDiscoveryMrecZoneId) {
        this.appLovinDiscoveryMrecZoneId = appLovinDiscoveryMrecZoneId;
        return this;
    }

    public NativeAd setNativeAdStyle(String nativeAdStyle) {
        this.nativeAdStyle = nativeAdStyle;
        return this;
    }

    public NativeAd setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    public NativeAd setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public NativeAd setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public NativeAd setBackgroundColor(int backgroundColorLight, int backgroundColorDark) {
        this.backgroundColorLight = backgroundColorLight;
        this.backgroundColorDark = backgroundColorDark;
        return this;
    }

    public NativeAd setMargin(int marginLeft, int marginTop, int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        return this;
    }

    public NativeAd setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        return this;
    }

    /** Marks the settings as complete and shows the screen's placeholder, if it has one. */
    public void build() {
        built = true;
        View placeholder = activity.findViewById(R.id.native_ad_placeholder);
        if (placeholder != null) {
            placeholder.setVisibility(View.VISIBLE);
        }
    }
}
