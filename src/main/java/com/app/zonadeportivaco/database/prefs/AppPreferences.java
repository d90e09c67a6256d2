package com.app.zonadeportivaco.database.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wraps one of the app's two preference files. Mode 1 opens "blog_setting" (theme, font size,
 * blog id and API keys, paging tokens, list layouts), the file BlogUtils and the players also read
 * directly; any other mode opens "ads_setting", which AdsManager.saveAdsToPrefs and
 * savePlacementToPrefs fill from the config. Every getter reads the key its writer uses.
 */
public class AppPreferences {

    public final SharedPreferences sharedPreferences;
    /**
     * One editor is shared by every caller of this instance; each write ends with apply().
     */
    public final SharedPreferences.Editor editor;

    public AppPreferences(Context context, int mode) {
        sharedPreferences = context.getSharedPreferences(mode == 1 ? "blog_setting" : "ads_setting", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Called once per launch: drops the home list's paging token so the first page loads first.
     */
    public void init() {
        resetPostToken();
    }

    public boolean isDarkTheme() {
        return sharedPreferences.getBoolean("theme", false);
    }

    /**
     * Index 0..4 into R.array.dialog_font_size; BlogUtils reads it back with default 2.
     */
    public void updateFontSize(int fontSize) {
        editor.putInt("font_size", fontSize).apply();
    }

    /**
     * Written by SplashCallback from the config's blog section; null until the first config.
     */
    public String getBloggerId() {
        return sharedPreferences.getString("blogger_id", null);
    }

    /**
     * The config's "api_key" text: one or more Blogger API keys separated by commas. Callers
     * split it and pick the key at getApiKeyIndex().
     */
    public String getApiKeys() {
        return sharedPreferences.getString("api_key", "");
    }

    /**
     * Position of the API key in use; callers move it on when a key gets no answer and wrap it to
     * 0 past the last key.
     */
    public int getApiKeyIndex() {
        return sharedPreferences.getInt("api_key_index", 0);
    }

    public void setApiKeyIndex(int index) {
        editor.putInt("api_key_index", index).apply();
    }

    /**
     * The post last opened; RelatedPostsAdapter marks it by reading "post_id".
     */
    public void setLastPostId(String postId) {
        editor.putString("post_id", postId).apply();
    }

    public void resetPostToken() {
        editor.remove("post_token").apply();
    }

    public void resetCategoryDetailToken() {
        editor.remove("category_detail_token").apply();
    }

    public void setRetryCount(int count) {
        editor.putInt("retry_count", count).apply();
    }

    /**
     * Post list layout: 0 list, 1 two columns, 2 three columns. Boxed because callers compare
     * with equals().
     */
    public Integer getPostViewType() {
        return sharedPreferences.getInt("post_view_type", 0);
    }

    /**
     * Category list layout: 0 list, 1 two columns, 2 three columns.
     */
    public int getCategoryViewType() {
        return sharedPreferences.getInt("category_view_type", 0);
    }

    /**
     * The config's ad switch; off until a config has been saved.
     */
    public boolean isAdsEnabled() {
        return sharedPreferences.getBoolean("ad_status", false);
    }

    /**
     * App-open ads need the ad switch and at least one of their two placements.
     */
    public boolean isAppOpenAdEnabled() {
        return isAdsEnabled() && (sharedPreferences.getBoolean("app_open_ad_on_start", true)
                || sharedPreferences.getBoolean("app_open_ad_on_resume", true));
    }

    public String getMainNetwork() {
        return sharedPreferences.getString("main_ads", "admob");
    }

    public String getBackupAdNetwork() {
        return sharedPreferences.getString("backup_ads", "none");
    }
}
