/*
 * Sets up process-wide services when the app starts: multidex, Firebase, a high-importance
 * notification channel on Android 8 and later, OneSignal push, an FCM topic subscription and an
 * FCM token request. App-open ads are wired only when the stored preference enables them. In that
 * case activity lifecycle callbacks and a process-level foreground observer are registered, and
 * the AppOpenAd builder receives the main and backup networks, placement flags and unit ids read
 * from preferences. Both observers are built with this instance, and appOpenAd and prefs are
 * public fields they can reach through it.
 */
package com.app.zonadeportivaco.activities;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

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

public class MyApplication extends Application {

    public static final int PREFS_MODE = Context.MODE_PRIVATE;
    public AppOpenAd appOpenAd;
    public AppPreferences prefs;
    public final AppForegroundObserver foregroundObserver = new AppForegroundObserver(this);
    /**
     * Both observers exist from construction but are registered only when app-open ads are enabled
     * in onCreate.
     */
    public final ActivityLifecycleAdapter activityCallbacks = new ActivityLifecycleAdapter(this, 0);

    @Override
    public final void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Installing multidex in attachBaseContext makes classes from secondary dex files loadable
        // before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        getSharedPreferences("blog_setting", PREFS_MODE).edit();
        prefs = new AppPreferences(this, 0);

        FirebaseApp.initializeApp(this);
        FirebaseAnalytics
                .getInstance(this);
        // Notification channels exist only from Android 8. The channel id is the package name, so
        // a notification must be posted under that id to get these light, vibration, badge and
        // lock-screen settings.
        if(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
        ) {
            // Crea el canal de notificaciones
            NotificationChannel
                    notificationChannel = new NotificationChannel(getPackageName(), getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            // The pattern is in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
            notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setShowBadge(true);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager manager = getSystemService(NotificationManager.class);
            // createNotificationChannel is called only when the system service lookup returned a
            // manager.
            if(manager != null) manager.createNotificationChannel(notificationChannel);
        }
        new OneSignalPush.Builder(this)
                .setOneSignalAppId(getResources().getString(R.string.onesignal_app_id))
                .build(new AppInitCallback(this));
        String topic = getResources().getString(R.string.fcm_notification_topic);
        // An empty topic resource skips the subscription, and its result listener is never
        // attached.
        if (topic != null && !topic.isEmpty()) {
            FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener(new TopicSubscribeCallback(topic, 0));
        }
        // The token request reports to an AppInitCallback, the same callback class the push
        // builder above was given.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new AppInitCallback(this));
        AppPreferences appPrefs = new AppPreferences(this, 0);
        prefs = appPrefs;
        appOpenAd = new AppOpenAd();
        // Everything app-open related is gated on this one preference; when it is off, appOpenAd
        // stays a bare instance with no networks or ids set.
        if (appPrefs.isAppOpenAdEnabled()) {
            registerActivityLifecycleCallbacks(activityCallbacks);
            ProcessLifecycleOwner.get().getLifecycle().addObserver(foregroundObserver);
            // prefs here is the same object as appPrefs. Missing unit id keys fall back to the
            // string "0", and missing on-start and on-resume placement flags fall back to true.
            this.appOpenAd.initAppOpenAdMob(new AppOpenAdMob()).initAppOpenAdManager(new AppOpenAdManager()).initAppOpenAdAppLovin(new AppOpenAdAppLovin()).initAppOpenAdZenvovel(new AppOpenAdZenvovel()).initAppOpenAdPangle(new AppOpenAdPangle()).initAppOpenAdYandex(new AppOpenAdYandex()).setAdStatus("1").setAdNetwork(prefs.getMainNetwork()).setBackupAdNetwork(prefs.getBackupAdNetwork()).setPlacementOnStart(prefs.sharedPreferences.getBoolean("app_open_ad_on_start", true)).setPlacementOnResume(prefs.sharedPreferences.getBoolean("app_open_ad_on_resume", true)).setAdMobAppOpenId(prefs.sharedPreferences.getString("admob_app_open_ad_unit_id", "0")).setAdManagerAppOpenId(prefs.sharedPreferences.getString("ad_manager_app_open_ad_unit_id", "0")).setApplovinAppOpenId(prefs.sharedPreferences.getString("applovin_app_open_ad_unit_id", "0"));
        }
    }
}
