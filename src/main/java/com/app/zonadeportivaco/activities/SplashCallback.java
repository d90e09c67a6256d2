/*
 * Handles the splash screen's two network replies, picked by the id given at construction. The id
 * 0 reply carries the app config and decides where to go next: the redirect screen when the app is
 * suspended or the config's min_version is above 27, the main flow otherwise. On that main path
 * the blog id, API key, app, ads and placement settings are saved. Labels then either come from
 * the config, or from a second request to the blog's label feed that is handled by a new instance
 * with id 1. Both label paths rebuild the SQLite "label" table and call reopenDatabase before
 * showAppOpenAdOrMain. Any failure or empty body goes to startMainActivity.
 */
package com.app.zonadeportivaco.activities;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.app.zonadeportivaco.callbacks.CallbackConfig;
import com.app.zonadeportivaco.callbacks.CallbackLabel;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.app.zonadeportivaco.database.sqlite.LabelDatabase;
import com.app.zonadeportivaco.models.Ads;
import com.app.zonadeportivaco.models.App;
import com.app.zonadeportivaco.models.Blog;
import com.app.zonadeportivaco.models.Category;
import com.app.zonadeportivaco.models.Placement;
import com.app.zonadeportivaco.rests.ApiClient;
import com.app.zonadeportivaco.rests.ApiInterface;
import com.app.zonadeportivaco.utils.AdsManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit callback for the activitySplash requests. Id 0 handles the app config; any other id handles the
 * label feed.
 */
public final class SplashCallback implements Callback {
    /**
     * Chosen by the code that enqueues the call. Only 0 is treated as the config reply, and every
     * other value is read as a label feed.
     */
    public final int id;
    public final ActivitySplash activitySplash;

    public SplashCallback(ActivitySplash activitySplash, int id) {
        this.id = id;
        this.activitySplash = activitySplash;
    }

    /**
     * A network failure never stops startup: both branches still continue to the main activity.
     */
    @Override
    public final void onFailure(Call call, Throwable throwable) {
        switch (id) {
            case 0: {
                Log.e("ActivitySplash", "initialize failed");
                activitySplash.startMainActivity();
                return;
            }
            default: {
                // String.valueOf turns a null message into the text "null" instead of throwing.
                Log.e("onFailure", String.valueOf(throwable.getMessage()));
                activitySplash.startMainActivity();
                return;
            }
        }
    }

    @Override
    public final void onResponse(Call call, Response response) {
        switch (id) {
            case 0: {
                CallbackConfig callbackConfig = (CallbackConfig) response.body();
                // Once accessDenied is set, a late config reply is ignored and no navigation
                // starts from here.
                if (!activitySplash.accessDenied) {
                    if (callbackConfig != null) {
                        App app = callbackConfig.app;
                        activitySplash.appConfig = app;
                        activitySplash.adsConfig = callbackConfig.ads;
                        Blog blog = callbackConfig.blog;
                        activitySplash.configLabels = callbackConfig.labels;
                        // A status of false means the app is suspended and goes to the else branch
                        // further down.
                        if (app.status) {
                            // Example: a min_version of 28 redirects here, while 27 or lower goes
                            // on to the normal path.
                            if (27 < app.min_version) {
                                Log.w("ActivitySplash", "🪦 Versión 27 < mínima " + activitySplash.appConfig.min_version + " → REDIRECT (actualiza)");
                                AppPreferences appPreferences = activitySplash.themePrefs;
                                App currentApp = activitySplash.appConfig;
                                AdsManager.saveAppToPrefs(appPreferences, currentApp);
                                activitySplash.startActivity(new Intent(activitySplash.getApplicationContext(), ActivityRedirect.class));
                                activitySplash.finish();
                                return;
                            } else {
                                // blogger_id and api_key are written through the editor before
                                // saveAppToPrefs, so they are stored before any label request
                                // reads them back.
                                AppPreferences appPreferences = activitySplash.themePrefs;
                                String bloggerId = blog.blogger_id;
                                String apiKey = blog.api_key;
                                SharedPreferences.Editor editor = appPreferences.editor;
                                editor.putString("blogger_id", bloggerId);
                                editor.putString("api_key", apiKey);
                                editor.apply();
                                App currentApp = activitySplash.appConfig;
                                AdsManager.saveAppToPrefs(appPreferences, currentApp);
                                AppPreferences adsPreferences = activitySplash.appPrefs;
                                Ads ads = activitySplash.adsConfig;
                                AdsManager.saveAdsToPrefs(adsPreferences, ads);
                                Placement placement = activitySplash.adsConfig.placement;
                                AdsManager.savePlacementToPrefs(adsPreferences, placement);
                                // custom_label_list decides where the labels come from: the
                                // config's own list here, or the blog feed request in the else
                                // branch.
                                if (activitySplash.appConfig.custom_label_list) {
                                    SQLiteDatabase db = activitySplash.database.database;
                                    // Dropping and recreating the table replaces the labels
                                    // completely, with ids starting again from 1, instead of
                                    // merging them with old rows.
                                    db.execSQL("DROP TABLE IF EXISTS " + "label");
                                    db.execSQL("CREATE TABLE " + "label" + "(" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "term" + " TEXT," + "image" + " TEXT" + ")");
                                    LabelDatabase labelDatabase = activitySplash.database;
                                    List<Category> categories = activitySplash.configLabels;
                                    for (Category category : categories) {
                                        ContentValues contentValues = new ContentValues();
                                        contentValues.put("term", category.term);
                                        contentValues.put("image", category.image);
                                        db.insert("label", null, contentValues);
                                    }
                                    // Called after the inserts finish, before the screen moves on.
                                    labelDatabase.reopenDatabase();
                                    activitySplash.showAppOpenAdOrMain();
                                } else if (!activitySplash.accessDenied) {
                                    // blogId comes from the same preferences object that just
                                    // received blogger_id.
                                    String blogId = appPreferences.getBloggerId();
                                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                                    // Connect 5 s, write 10 s, read 30 s. With cache set to null,
                                    // the label feed is always fetched fresh.
                                    TimeUnit timeUnit = TimeUnit.SECONDS;
                                    clientBuilder.connectTimeout(5L, timeUnit);
                                    clientBuilder.writeTimeout(10L, timeUnit);
                                    clientBuilder.readTimeout(30L, timeUnit);
                                    clientBuilder.cache(null);
                                    OkHttpClient client = clientBuilder.build();
                                    // Retrofit needs a base URL that ends in "/", so the blog id
                                    // is followed by one.
                                    Retrofit retrofit = new Retrofit.Builder().baseUrl(ApiClient.feedsUrl() + blogId + "/").addConverterFactory(GsonConverterFactory.create()).client(client).build();
                                    activitySplash.labelCall = ((ApiInterface) retrofit.create(ApiInterface.class)).getLabel();
                                    // The call is kept on the activity, and its reply comes back
                                    // to this class through the default branch.
                                    activitySplash.labelCall.enqueue(new SplashCallback(activitySplash, 1));
                                }
                            }
                        } else {
                            // Even a suspended app has its config saved before the redirect screen
                            // opens.
                            AppPreferences appPreferences = activitySplash.themePrefs;
                            AdsManager.saveAppToPrefs(appPreferences, app);
                            activitySplash.startActivity(new Intent(activitySplash.getApplicationContext(), ActivityRedirect.class));
                            activitySplash.finish();
                            Log.d("ActivitySplash", "App status is suspended");
                        }
                        Log.d("ActivitySplash", "initialize success");
                    } else {
                        Log.d("ActivitySplash", "initialize failed");
                        activitySplash.startMainActivity();
                    }
                }
                return;
            }
            default: {
                // This branch handles the label feed reply, with the same table rebuild as the
                // config path but filled from feed.category.
                CallbackLabel callbackLabel = (CallbackLabel) response.body();
                if (callbackLabel != null) {
                    SQLiteDatabase db = activitySplash.database.database;
                    db.execSQL("DROP TABLE IF EXISTS " + "label");
                    db.execSQL("CREATE TABLE " + "label" + "(" + "id" + " INTEGER PRIMARY KEY AUTOINCREMENT," + "term" + " TEXT," + "image" + " TEXT" + ")");
                    LabelDatabase labelDatabase = activitySplash.database;
                    List<Category> categories = callbackLabel.feed.category;
                    for (Category category : categories) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("term", category.term);
                        contentValues.put("image", category.image);
                        db.insert("label", null, contentValues);
                    }
                    labelDatabase.reopenDatabase();
                    activitySplash.showAppOpenAdOrMain();
                    // The log counts the same list that was inserted. For example, 12 categories
                    // give 12 rows.
                    Log.d("ActivitySplash", "Success initialize label with count " + callbackLabel.feed.category.size() + " items");
                    return;
                }
                // A label reply with no body skips the table rebuild and goes straight to the main
                // activity.
                activitySplash.startMainActivity();
                return;
            }
        }
    }
}
