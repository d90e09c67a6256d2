package com.app.zonadeportivaco.activities;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.y;

import com.appzonadeportivaco.R;
import com.app.zonadeportivaco.database.prefs.AppPreferences;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solodroid.push.sdk.provider.OneSignalPush;
import com.syvarel.ads.appopen.AppOpenAd;
import com.syvarel.ads.appopen.AppOpenAdAppLovin;
import com.syvarel.ads.appopen.AppOpenAdManager;
import com.syvarel.ads.appopen.AppOpenAdMob;
import com.syvarel.ads.appopen.AppOpenAdPangle;
import com.syvarel.ads.appopen.AppOpenAdZenvovel;
import com.syvarel.ads.appopen.AppOpenAdYandex;

import java.io.File;

/**
 * Process-wide setup. It installs legacy multidex before any other code runs. It then starts
 * Firebase, the notification channel and push messaging, and also app-open ads when preferences
 * enable them.
 */
public class MyApplication extends Application {

    public static final int PREFS_MODE = Context.MODE_PRIVATE;
    public AppOpenAd appOpenAd;
    public AppPreferences prefs;
    public final androidx.emoji2.text.k emojiCompatInit = new androidx.emoji2.text.k(this);
    public final ActivityLifecycleAdapter activityCallbacks = new ActivityLifecycleAdapter(this, 0);

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        Log.i("MultiDex", "Installing application");
        // When the runtime already loads every dex file, patching is skipped entirely.
        if (androidx.multidex.a.b) {
            Log.i("MultiDex", "VM has multidex support, MultiDex support library is disabled.");
            return;
        }
        try {
            ApplicationInfo applicationInfo;
            // A Context that cannot provide ApplicationInfo is treated as a test environment, and
            // patching is skipped instead of failing.
            try {
                applicationInfo = getApplicationInfo();
            } catch (RuntimeException e) {
                Log.w("MultiDex",
                        "Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
                        e);
                applicationInfo = null;
            }
            if (applicationInfo == null) {
                Log.i("MultiDex",
                        "No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
                return;
            }
            androidx.multidex.a.b(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
        } catch (Exception e) {
            Log.e("MultiDex", "MultiDex installation failure", e);
            // Any other install failure is rethrown unchecked, so application start fails here.
            throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
        }
        Log.i("MultiDex", "install done");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        getSharedPreferences("blog_setting", PREFS_MODE).edit();
        prefs = new AppPreferences(this, 0);

        FirebaseApp.initializeApp(this);
        FirebaseAnalytics
                .getInstance(this);
        // NotificationChannel exists only from API 26, so older devices skip channel creation.
        if(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ) {
            // Crea el canal de notificaciones
            y.x();
            NotificationChannel
                    notificationChannel = y.b(getString(R.string.app_name));
            y.n(notificationChannel);
            y.y(notificationChannel);
            // The pattern alternates off/on in milliseconds: start at once, vibrate 1000, pause
            // 500, vibrate 1000, for 2500 ms in total.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            y.A(notificationChannel);
            y.B(notificationChannel);
            y.C(notificationChannel);
            NotificationManager manager = getSystemService(NotificationManager.class);
            if(manager != null) manager.createNotificationChannel(notificationChannel);
        }
        new OneSignalPush.Builder(this)
                .setOneSignalAppId(getResources().getString(R.string.onesignal_app_id))
                .build(new AppInitCallback(this));
        String topic = getResources().getString(R.string.fcm_notification_topic);
        // An empty topic resource turns off only the topic subscription; the token request below
        // still runs.
        if (topic != null && !topic.isEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new TopicSubscribeCallback(topic, 0));
        }
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new AppInitCallback(this));
        AppPreferences appPreferences2 = new AppPreferences(this, 0);
        prefs = appPreferences2;
        AppOpenAd appOpenAd = new AppOpenAd();
        this.appOpenAd = appOpenAd;
        // Lifecycle callbacks and ad configuration are registered only when app-open ads are
        // enabled. Otherwise appOpenAd stays unconfigured.
        if (appPreferences2.isAppOpenAdEnabled()) {
            registerActivityLifecycleCallbacks(activityCallbacks);
            androidx.lifecycle.j0.i.f.a(emojiCompatInit);
            // Unset placements default to showing on both start and resume. Unset ad unit IDs
            // default to "0".
            this.appOpenAd.initAppOpenAdMob(new AppOpenAdMob()).initAppOpenAdManager(new AppOpenAdManager()).initAppOpenAdAppLovin(new AppOpenAdAppLovin()).initAppOpenAdZenvovel(new AppOpenAdZenvovel()).initAppOpenAdPangle(new AppOpenAdPangle()).initAppOpenAdYandex(new AppOpenAdYandex()).setAdStatus("1").setAdNetwork(prefs.getAdNetwork()).setBackupAdNetwork(prefs.getBackupAdNetwork()).setPlacementOnStart(prefs.sharedPreferences.getBoolean("app_open_ad_on_start", true)).setPlacementOnResume(prefs.sharedPreferences.getBoolean("app_open_ad_on_resume", true)).setAdMobAppOpenId(prefs.sharedPreferences.getString("admob_app_open_ad_unit_id", "0")).setAdManagerAppOpenId(prefs.sharedPreferences.getString("ad_manager_app_open_ad_unit_id", "0")).setApplovinAppOpenId(prefs.sharedPreferences.getString("applovin_app_open_ad_unit_id", "0"));
        }
    }
}
