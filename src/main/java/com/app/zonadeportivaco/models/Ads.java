/*
 * Serializable holder of ad settings: which networks to use as main and backup, the unit and
 * placement ids for each network, the web ad pages, the native ad styles, the per-slot switches
 * and the interval and index numbers. Every string field starts as an empty string rather than
 * null, so callers can compare or test length without a null check. The object placement field is
 * the exception, and the primitive fields take Java defaults.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Ads implements Serializable {

    public String main_ads = "";
    public String backup_ads = "";
    public String admob_banner_unit_id = "";
    public String admob_interstitial_unit_id = "";
    public String admob_native_unit_id = "";
    public String admob_app_open_ad_unit_id = "";
    public String ad_manager_banner_unit_id = "";
    public String ad_manager_interstitial_unit_id = "";
    public String ad_manager_native_unit_id = "";
    public String ad_manager_app_open_ad_unit_id = "";
    public String fan_banner_unit_id = "";
    public String fan_interstitial_unit_id = "";
    public String fan_native_unit_id = "";
    public String startapp_app_id = "";
    public String unity_game_id = "";
    public String unity_banner_placement_id = "";
    public String unity_interstitial_placement_id = "";
    public String applovin_banner_ad_unit_id = "";
    public String applovin_interstitial_ad_unit_id = "";
    public String applovin_native_ad_manual_unit_id = "";
    public String applovin_app_open_ad_unit_id = "";
    public String applovin_banner_zone_id = "";
    public String applovin_banner_mrec_zone_id = "";
    public String applovin_interstitial_zone_id = "";
    public String ironsource_app_key = "";
    public String ironsource_banner_id = "";
    public String ironsource_interstitial_id = "";
    /**
     * Pages of the web (Adsterra) ads that WebAdsManager reads back; an empty url shows nothing.
     */
    public String interstitial_url = "";
    public String popunder_url = "";
    public String banner_url = "";
    /**
     * Native ad style defaults differ per screen: "small" for the channel list, "large" for
     * channel details and "medium" for the exit dialog.
     */
    public String native_ad_style_channel_list = "small";
    public String native_ad_style_channel_details = "large";
    public String native_ad_style_exit_dialog = "medium";
    /**
     * Stays null until assigned, so code reading a slot switch must check placement first.
     */
    public Placement placement = null;
    /**
     * The primitives start as false and zero, so ads are off and every interval and index is 0
     * until they are set.
     */
    public boolean ad_status;
    public int interstitial_ad_interval;
    public int native_ad_index_channel_list;
    public int native_ad_index_channel_grid2;
    public int native_ad_index_channel_grid3;
}
