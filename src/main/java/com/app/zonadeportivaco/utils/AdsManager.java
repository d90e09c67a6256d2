/*
 * Stores remote ad, placement and app config in shared preferences, then builds configured ad
 * loaders from an ad library using those stored values. The static save methods fill a preferences
 * editor from a parsed model and apply it. The instance methods later read the same keys and fall
 * back to "0", or to a network-specific placeholder, when a key is absent. Every loader shares the
 * one Activity and the two AppPreferences instances set up in the constructor. The banner,
 * interstitial and native methods reconfigure their loader from the current prefs on each call, so
 * changed config takes effect on the next load.
 */
package com.app.zonadeportivaco.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;

import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.models.Ads;
import com.app.zonadeportivaco.models.App;
import com.app.zonadeportivaco.models.Placement;
import com.appzonadeportivaco.R;
import com.syvarel.ads.appopen.AppOpenAd;
import com.syvarel.ads.banner.BannerAd;
import com.syvarel.ads.gdpr.GDPR;
import com.syvarel.ads.initialization.InitializeAd;
import com.syvarel.ads.interstitial.InterstitialAd;
import com.syvarel.ads.nativead.NativeAd;
import com.syvarel.ads.nativead.NativeAdView;
import com.syvarel.ads.nativead.NativeAdViewHolder;

/**
 * Builds the library ad loaders from config stored in adPrefs. Only settingsPrefs is read for
 * theme, post view type and the AppLovin SDK key. Every load, show and destroy call first requires
 * adPrefs.isAdsEnabled().
 */
public final class AdsManager {
    public final Activity activity;
    public final AppPreferences settingsPrefs;
    public final AppPreferences adPrefs;
    public final GDPR gdpr;
    public final InitializeAd initializeAd;
    /**
     * Each loader is created once here and reconfigured on every load call, so repeated loads
     * reuse the same instance.
     */
    public final AppOpenAd appOpenAd;
    public final BannerAd bannerAd;
    public final InterstitialAd interstitialAd;
    public final NativeAd nativeAd;

    public AdsManager(Activity activity) {
        this.activity = activity;
        // settingsPrefs and adPrefs are separate AppPreferences built with arguments 1 and 0. Ad
        // ids are read only from the second, so saveAdsToPrefs must be given that same store for
        // the loaders to see the values.
        settingsPrefs = new AppPreferences(activity, 1);
        adPrefs = new AppPreferences(activity, 0);
        gdpr = new GDPR(activity);
        initializeAd = new InitializeAd(activity);
        appOpenAd = new AppOpenAd(activity);
        bannerAd = new BannerAd(activity);
        interstitialAd = new InterstitialAd(activity);
        nativeAd = new NativeAd(activity);
        new NativeAdView(activity);
    }
    /**
     * Copies every ad field of the parsed model into the given store, under keys named like the
     * fields; these are the keys the load methods read. Per SharedPreferences, a null string
     * removes the key, so a later read gets its default; for example, a null fan_banner_unit_id
     * reads back as "0". apply() updates memory at once and writes to disk in the background.
     */
    public static void saveAdsToPrefs(AppPreferences adPrefs, Ads ads) {
        // These logs only trace the incoming banner and interstitial ids and do not change what is
        // stored.
        Log.d("AdsDebug", "════ SAVE ADS (Drive → prefs) ════");
        Log.d("AdsDebug", "Banner desde JSON: [" + (ads != null ? ads.admob_banner_unit_id : "ads=null") + "]");
        Log.d("AdsDebug", "Interstitial desde JSON: [" + (ads != null ? ads.admob_interstitial_unit_id : "") + "]");
        Log.d("AdsDebug", "══════════════════════════");
        // ad_status is stored as a boolean, while the loaders below are given the ad status as a
        // "1" or "0" string.
        boolean adStatus = ads.ad_status;
        SharedPreferences.Editor editor = adPrefs.editor;
        editor.putBoolean("ad_status", adStatus);
        editor.putString("main_ads", ads.main_ads);
        editor.putString("backup_ads", ads.backup_ads);
        editor.putString("admob_banner_unit_id", ads.admob_banner_unit_id);
        editor.putString("admob_interstitial_unit_id", ads.admob_interstitial_unit_id);
        editor.putString("admob_native_unit_id", ads.admob_native_unit_id);
        editor.putString("admob_app_open_ad_unit_id", ads.admob_app_open_ad_unit_id);
        editor.putString("ad_manager_banner_unit_id", ads.ad_manager_banner_unit_id);
        editor.putString("ad_manager_interstitial_unit_id", ads.ad_manager_interstitial_unit_id);
        editor.putString("ad_manager_native_unit_id", ads.ad_manager_native_unit_id);
        editor.putString("ad_manager_app_open_ad_unit_id", ads.ad_manager_app_open_ad_unit_id);
        editor.putString("fan_banner_unit_id", ads.fan_banner_unit_id);
        editor.putString("fan_interstitial_unit_id", ads.fan_interstitial_unit_id);
        editor.putString("fan_native_unit_id", ads.fan_native_unit_id);
        editor.putString("startapp_app_id", ads.startapp_app_id);
        editor.putString("unity_game_id", ads.unity_game_id);
        editor.putString("unity_banner_placement_id", ads.unity_banner_placement_id);
        editor.putString("unity_interstitial_placement_id", ads.unity_interstitial_placement_id);
        editor.putString("applovin_banner_ad_unit_id", ads.applovin_banner_ad_unit_id);
        editor.putString("applovin_interstitial_ad_unit_id", ads.applovin_interstitial_ad_unit_id);
        editor.putString("applovin_native_ad_manual_unit_id", ads.applovin_native_ad_manual_unit_id);
        editor.putString("applovin_app_open_ad_unit_id", ads.applovin_app_open_ad_unit_id);
        editor.putString("applovin_banner_zone_id", ads.applovin_banner_zone_id);
        editor.putString("applovin_banner_mrec_zone_id", ads.applovin_banner_mrec_zone_id);
        editor.putString("applovin_interstitial_zone_id", ads.applovin_interstitial_zone_id);
        editor.putString("ironsource_app_key", ads.ironsource_app_key);
        editor.putString("ironsource_banner_id", ads.ironsource_banner_id);
        editor.putString("ironsource_interstitial_id", ads.ironsource_interstitial_id);
        editor.putString("interstitial_url", ads.interstitial_url);
        editor.putString("popunder_url", ads.popunder_url);
        editor.putString("banner_url", ads.banner_url);
        // The interval and native index settings are stored as ints, so readers must use getInt
        // for these keys.
        editor.putInt("interstitial_ad_interval", ads.interstitial_ad_interval);
        editor.putInt("native_ad_index_channel_list", ads.native_ad_index_channel_list);
        editor.putInt("native_ad_index_channel_grid2", ads.native_ad_index_channel_grid2);
        editor.putInt("native_ad_index_channel_grid3", ads.native_ad_index_channel_grid3);
        editor.putString("native_ad_style_channel_list", ads.native_ad_style_channel_list);
        editor.putString("native_ad_style_channel_details", ads.native_ad_style_channel_details);
        editor.putString("native_ad_style_exit_dialog", ads.native_ad_style_exit_dialog);
        editor.apply();
    }
    /**
     * Stores the per-screen on/off switches for banner, interstitial, native and app-open ads as
     * booleans, each under its Placement field name.
     */
    public static void savePlacementToPrefs(AppPreferences adPrefs, Placement placement) {
        boolean bannerHome = placement.banner_home;
        SharedPreferences.Editor editor = adPrefs.editor;
        editor.putBoolean("banner_home", bannerHome);
        editor.putBoolean("banner_channel_details", placement.banner_channel_details);
        editor.putBoolean("banner_category_details", placement.banner_category_details);
        editor.putBoolean("banner_search", placement.banner_search);
        editor.putBoolean("interstitial_channel_list", placement.interstitial_channel_list);
        editor.putBoolean("interstitial_channel_details", placement.interstitial_channel_details);
        editor.putBoolean("interstitial_lista_canales", placement.interstitial_lista_canales);
        editor.putBoolean("native_channel_list", placement.native_channel_list);
        editor.putBoolean("native_channel_details", placement.native_channel_details);
        editor.putBoolean("native_exit_dialog", placement.native_exit_dialog);
        editor.putBoolean("app_open_ad_on_start", placement.app_open_ad_on_start);
        editor.putBoolean("app_open_ad_on_resume", placement.app_open_ad_on_resume);
        editor.apply();
    }
    /**
     * Writes the report email, label flag and app links into whichever store is passed in; unlike
     * the ad methods, it is not tied to adPrefs.
     */
    public static void saveAppToPrefs(AppPreferences appPrefs, App app) {
        String reportEmail = app.report_email;
        SharedPreferences.Editor editor = appPrefs.editor;
        editor.putString("report_email", reportEmail);
        editor.putBoolean("custom_label_list", app.custom_label_list);
        editor.putString("privacy_policy_url", app.privacy_policy_url);
        editor.putString("more_apps_url", app.more_apps_url);
        editor.putString("redirect_url", app.redirect_url);
        editor.putString("share_url", app.share_url);
        editor.apply();
    }
    /**
     * Rebuilds the interstitial loader only when both the caller's flag and the stored ads switch
     * are true; otherwise nothing is loaded. Missing ids reach the library as "0", except the
     * Unity placement, which falls back to "video". The interval argument goes straight to
     * setInterval.
     */
    public void loadInterstitial(int interval, boolean isEnabled) {
        if (isEnabled) {
            if (adPrefs.isAdsEnabled()) {
                interstitialAd
                        .setAdStatus("1")
                        .setAdNetwork(adPrefs.getMainNetwork())
                        .setBackupAdNetwork(adPrefs.getBackupAdNetwork())
                        .setAdMobInterstitialId(adPrefs.sharedPreferences.getString("admob_interstitial_unit_id", "0"))
                        .setGoogleAdManagerInterstitialId(adPrefs.sharedPreferences.getString("ad_manager_interstitial_unit_id", "0"))
                        .setFanInterstitialId(adPrefs.sharedPreferences.getString("fan_interstitial_unit_id", "0"))
                        .setUnityInterstitialId(adPrefs.sharedPreferences.getString("unity_interstitial_placement_id", "video"))
                        .setAppLovinInterstitialId(adPrefs.sharedPreferences.getString("applovin_interstitial_ad_unit_id", "0"))
                        .setAppLovinInterstitialZoneId(adPrefs.sharedPreferences.getString("applovin_interstitial_zone_id", "0"))
                        .setIronSourceInterstitialId(adPrefs.sharedPreferences.getString("ironsource_interstitial_id", "0"))
                        .setInterval(interval)
                        .build();
            }
        }
    }
    /**
     * Loads a banner only when IronSource is set up: a stored IronSource banner id other than "0",
     * and IronSource as the main or backup network. Example: main "admob", backup "ironsource" and
     * a real id loads; an id left at "0" skips. loadBanner then checks isEnabled itself.
     */
    public void loadIronSourceBanner(boolean isEnabled) {
        if (adPrefs.isAdsEnabled()) {
            if (!adPrefs.sharedPreferences.getString("ironsource_banner_id", "0").equals("0")) {
                if (adPrefs.getMainNetwork().equals("ironsource") || adPrefs.getBackupAdNetwork().equals("ironsource")) {
                    loadBanner(isEnabled);
                }
            }
        }
    }
    /**
     * Reconfigures and builds the shared banner loader from prefs. The banner is never
     * collapsible, and its colours follow the stored theme. The Unity placement falls back to
     * "banner", and the other ids fall back to "0".
     */
    public void loadBanner(boolean isEnabled) {
        if (isEnabled) {
            if (adPrefs.isAdsEnabled()) {
                // Debug logs of the ids about to be used; they have no effect on loading.
                Log.d("AdsDebug", "══════════════════════════");
                Log.d("AdsDebug", "Banner ID: [" + adPrefs.sharedPreferences.getString("admob_banner_unit_id", "0") + "]");
                Log.d("AdsDebug", "Interstitial ID: [" + adPrefs.sharedPreferences.getString("admob_interstitial_unit_id", "0") + "]");
                Log.d("AdsDebug", "Main: " + adPrefs.getMainNetwork() + " | Backup: " + adPrefs.getBackupAdNetwork());
                Log.d("AdsDebug", "══════════════════════════");
                bannerAd
                        .setAdStatus("1")
                        .setAdNetwork(adPrefs.getMainNetwork())
                        .setBackupAdNetwork(adPrefs.getBackupAdNetwork())
                        .setAdMobBannerId(adPrefs.sharedPreferences.getString("admob_banner_unit_id", "0"))
                        .setGoogleAdManagerBannerId(adPrefs.sharedPreferences.getString("ad_manager_banner_unit_id", "0"))
                        .setFanBannerId(adPrefs.sharedPreferences.getString("fan_banner_unit_id", "0"))
                        .setUnityBannerId(adPrefs.sharedPreferences.getString("unity_banner_placement_id", "banner"))
                        .setAppLovinBannerId(adPrefs.sharedPreferences.getString("applovin_banner_ad_unit_id", "0"))
                        .setAppLovinBannerZoneId(adPrefs.sharedPreferences.getString("applovin_banner_zone_id", "0"))
                        .setIronSourceBannerId(adPrefs.sharedPreferences.getString("ironsource_banner_id", "0"))
                        .setIsCollapsibleBanner(false)
                        .setDarkTheme(settingsPrefs.isDarkTheme())
                        .build();
            }
        }
    }
    /**
     * Shows what the interstitial loader holds; it loads nothing itself, since loading happens
     * only in loadInterstitial.
     */
    public void showInterstitial() {
        if (adPrefs.isAdsEnabled()) {
            interstitialAd.show();
        }
    }
    /**
     * Builds a view holder for a native ad in a list and inflates its layout into parent from the
     * stored list style. Unlike the load methods, it always returns a holder and passes the ads
     * switch on as "1" or "0". The style maps "large" to "medium", "medium" to "news" and "small"
     * (the default when unset) to "radio". Any other value maps to "default".
     */
    public NativeAdViewHolder createNativeAdViewHolder(Context context, ViewGroup parent) {
        String adStatus = adPrefs.isAdsEnabled() ? "1" : "0";
        String mainNetwork = adPrefs.getMainNetwork();
        String backupNetwork = adPrefs.getBackupAdNetwork();
        String adMobNativeId = adPrefs.sharedPreferences.getString("admob_native_unit_id", "0");
        String adManagerNativeId = adPrefs.sharedPreferences.getString("ad_manager_native_unit_id", "0");
        String fanNativeId = adPrefs.sharedPreferences.getString("fan_native_unit_id", "0");
        String appLovinNativeId = adPrefs.sharedPreferences.getString("applovin_native_ad_manual_unit_id", "0");
        String appLovinMrecId = adPrefs.sharedPreferences.getString("applovin_banner_mrec_zone_id", "0");
        // sideMargin holds a dimen resource id, not an index. The list view type 0 gives
        // spacing_middle side margins, and the grid types give spacing_small.
        int sideMargin = settingsPrefs.getPostViewType() == 0 ? R.dimen.spacing_middle : R.dimen.spacing_small;
        // layoutStyle and the value given to setNativeAdStyle come from the same mapping, so the
        // inflated layout and the declared style agree.
        String listStyle = adPrefs.sharedPreferences.getString("native_ad_style_channel_list", "small");
        String layoutStyle = "default";
        switch (listStyle) {
            case "large" -> layoutStyle = "medium";
            case "medium" -> layoutStyle = "news";
            case "small" -> layoutStyle = "radio";
        }
        return new NativeAdViewHolder(NativeAdViewHolder.setLayoutInflater(parent, layoutStyle))
                .setAdStatus(adStatus)
                .setAdNetwork(mainNetwork)
                .setBackupAdNetwork(backupNetwork)
                .setAdMobNativeId(adMobNativeId)
                .setAdManagerNativeId(adManagerNativeId)
                .setFanNativeId(fanNativeId)
                .setAppLovinNativeId(appLovinNativeId)
                .setAppLovinDiscoveryMrecZoneId(appLovinMrecId)
                .setNativeAdStyle(switch (listStyle) {
                    case "large" -> "medium";
                    case "medium" -> "news";
                    case "small" -> "radio";
                    default -> "default";
                })
                .setBackgroundColor(R.color.color_light_native_ad_background, R.color.color_dark_native_ad_background)
                .setRadius(context, R.dimen.corner_radius)
                .setStrokeWidth(context, R.dimen.native_ad_stroke_width)
                .setStrokeColor(context, R.color.color_stroke_native_ad)
                .setMargin(context, sideMargin, R.dimen.spacing_small, sideMargin, R.dimen.spacing_small)
                .setDarkTheme(settingsPrefs.isDarkTheme());
    }
    /**
     * Rebuilds the standalone native loader with the caller's style name and no margins. This
     * differs from the list holder, which takes its style from prefs and adds spacing.
     */
    public void loadNativeAd(String nativeStyle, boolean isEnabled) {
        if (isEnabled) {
            if (adPrefs.isAdsEnabled()) {
                nativeAd
                        .setAdStatus("1")
                        .setAdNetwork(adPrefs.getMainNetwork())
                        .setBackupAdNetwork(adPrefs.getBackupAdNetwork())
                        .setAdMobNativeId(adPrefs.sharedPreferences.getString("admob_native_unit_id", "0"))
                        .setAdManagerNativeId(adPrefs.sharedPreferences.getString("ad_manager_native_unit_id", "0"))
                        .setFanNativeId(adPrefs.sharedPreferences.getString("fan_native_unit_id", "0"))
                        .setAppLovinNativeId(adPrefs.sharedPreferences.getString("applovin_native_ad_manual_unit_id", "0"))
                        .setAppLovinDiscoveryMrecZoneId(adPrefs.sharedPreferences.getString("applovin_banner_mrec_zone_id", "0"))
                        .setNativeAdStyle(nativeStyle)
                        .setRadius(R.dimen.corner_radius)
                        .setStrokeWidth(R.dimen.native_ad_stroke_width)
                        .setStrokeColor(R.color.color_stroke_native_ad)
                        .setBackgroundColor(R.color.color_light_native_ad_background, R.color.color_dark_native_ad_background)
                        .setMargin(R.dimen.no_margin, R.dimen.no_margin, R.dimen.no_margin, R.dimen.no_margin)
                        .setDarkTheme(settingsPrefs.isDarkTheme())
                        .build();
            }
        }
    }
    /**
     * Removes the banner only while ads are enabled; if the switch was turned off after a banner
     * loaded, this call does nothing.
     */
    public void destroyBanner() {
        if (adPrefs.isAdsEnabled()) {
            bannerAd.destroyAndDetachBanner();
        }
    }
    /**
     * Passes the main and backup networks and the SDK-level ids (AppLovin key, StartApp, Unity,
     * IronSource) to the initializer. Unit ids are not passed here, because each loader sets its
     * own.
     */
    public void initializeAds() {
        if (adPrefs.isAdsEnabled()) {
            // The AppLovin SDK key is read from settingsPrefs with an empty default, while the
            // other ids come from adPrefs with a "0" default.
            initializeAd
                    .setAdStatus("1")
                    .setAdNetwork(adPrefs.getMainNetwork())
                    .setBackupAdNetwork(adPrefs.getBackupAdNetwork())
                    .setAppLovinSdkKey(settingsPrefs.sharedPreferences.getString("applovin_sdk_key", ""))
                    .setStartappAppId(adPrefs.sharedPreferences.getString("startapp_app_id", "0"))
                    .setUnityGameId(adPrefs.sharedPreferences.getString("unity_game_id", "0"))
                    .setIronSourceAppKey(adPrefs.sharedPreferences.getString("ironsource_app_key", "0"))
                    .setApplicationId("com.appzonadeportivaco")
                    .setDebug(false)
                    .build();
        }
    }
}
