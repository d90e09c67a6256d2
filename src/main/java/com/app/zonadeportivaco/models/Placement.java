/*
 * Serializable set of on/off switches, one for each ad slot or moment such as banners, natives,
 * interstitials and app-open on start or resume. All switches are false until set, and Ads holds
 * one of these in its placement field.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class Placement implements Serializable {

    public boolean banner_home;
    public boolean banner_search;
    public boolean banner_category_details;
    public boolean banner_channel_details;
    public boolean native_channel_list;
    public boolean native_channel_details;
    public boolean native_exit_dialog;
    public boolean app_open_ad_on_resume;
    public boolean app_open_ad_on_start;
    public boolean interstitial_channel_list;
    public boolean interstitial_channel_details;
    // Web (Adsterra) interstitial of the channel lists, see WebAdsManager.
    public boolean interstitial_lista_canales;
}
