/* Stand-in for the com.syvarel.ads library (not served by any registry): keeps what it is given, shows and sends nothing. */
package com.syvarel.ads.nativead;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.syvarel.ads.R;

/**
 * List row for a native ad. Its view is one of the placeholder layouts (see setLayoutInflater).
 * Setters store their value (resource ids for the look, the Context is not used) and return this.
 * buildNativeAd loads nothing: it shows the placeholder when the ad status is "1" and hides the
 * row (GONE) otherwise.
 */
public class NativeAdViewHolder extends RecyclerView.ViewHolder {
    public String adStatus = "";
    public String adNetwork = "";
    public String backupAdNetwork = "";
    public String adMobNativeId = "";
    public String adManagerNativeId = "";
    public String fanNativeId = "";
    public String appLovinNativeId = "";
    public String appLovinDiscoveryMrecZoneId = "";
    public String nativeAdStyle = "";
    public int backgroundColorLight;
    public int backgroundColorDark;
    public int radius;
    public int strokeWidth;
    public int strokeColor;
    public int marginLeft;
    public int marginTop;
    public int marginRight;
    public int marginBottom;
    public boolean darkTheme;

    public NativeAdViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Inflates the placeholder row for a style into parent (not attached): "radio" and "news"
     * have their own layouts, any other style ("medium", "default", ...) gets the medium one.
     */
    public static View setLayoutInflater(ViewGroup parent, String style) {
        int layout;
        if ("radio".equals(style)) {
            layout = R.layout.view_native_ad_radio;
        } else if ("news".equals(style)) {
            layout = R.layout.view_native_ad_news;
        } else {
            layout = R.layout.view_native_ad_medium;
        }
        return LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
    }

    public NativeAdViewHolder setAdStatus(String adStatus) {
        this.adStatus = adStatus;
        return this;
    }

    public NativeAdViewHolder setAdNetwork(String adNetwork) {
        this.adNetwork = adNetwork;
        return this;
    }

    public NativeAdViewHolder setBackupAdNetwork(String backupAdNetwork) {
        this.backupAdNetwork = backupAdNetwork;
        return this;
    }

    public NativeAdViewHolder setAdMobNativeId(String adMobNativeId) {
        this.adMobNativeId = adMobNativeId;
        return this;
    }

    public NativeAdViewHolder setAdManagerNativeId(String adManagerNativeId) {
        this.adManagerNativeId = adManagerNativeId;
        return this;
    }

    public NativeAdViewHolder setFanNativeId(String fanNativeId) {
        this.fanNativeId = fanNativeId;
        return this;
    }

    public NativeAdViewHolder setAppLovinNativeId(String appLovinNativeId) {
        this.appLovinNativeId = appLovinNativeId;
        return this;
    }

    public NativeAdViewHolder setAppLovinDiscoveryMrecZoneId(String appLovinDiscoveryMrecZoneId) {
        this.appLovinDiscoveryMrecZoneId = appLovinDiscoveryMrecZoneId;
        return this;
    }

    public NativeAdViewHolder setNativeAdStyle(String nativeAdStyle) {
        this.nativeAdStyle = nativeAdStyle;
        return this;
    }

    public NativeAdViewHolder setBackgroundColor(int backgroundColorLight, int backgroundColorDark) {
        this.backgroundColorLight = backgroundColorLight;
        this.backgroundColorDark = backgroundColorDark;
        return this;
    }

    public NativeAdViewHolder setRadius(Context context, int radius) {
        this.radius = radius;
        return this;
    }

    public NativeAdViewHolder setStrokeWidth(Context context, int strokeWidth) {
        this.strokeWidth = strokeWidth;
        return this;
    }

    public NativeAdViewHolder setStrokeColor(Context context, int strokeColor) {
        this.strokeColor = strokeColor;
        return this;
    }

    public NativeAdViewHolder setMargin(Context context, int marginLeft, int marginTop,
            int marginRight, int marginBottom) {
        this.marginLeft = marginLeft;
        this.marginTop = marginTop;
        this.marginRight = marginRight;
        this.marginBottom = marginBottom;
        return this;
    }

    public NativeAdViewHolder setDarkTheme(boolean darkTheme) {
        this.darkTheme = darkTheme;
        return this;
    }

    public void buildNativeAd(Context context) {
        itemView.setVisibility("1".equals(adStatus) ? View.VISIBLE : View.GONE);
    }
}
