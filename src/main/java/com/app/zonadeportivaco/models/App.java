/*
 * Serializable app settings; only min_version and share_url have defaults, and the other strings
 * stay null.
 */
package com.app.zonadeportivaco.models;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class App implements Serializable {

    public boolean status;
    public int min_version = 1;
    public String share_url = "https://gtdtv.gtd.cl/";
    public String redirect_url;
    public String more_apps_url;
    public boolean custom_label_list;
    public String privacy_policy_url;
    public String report_email;
}
