package com.unity3d.mediation.gameinfo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.unity3d.mediation.admobadapter.admob.AdMobInfo;

import java.util.UUID;

/**
 * What the SDK knows about the app: the game id given to UnityMediation.initialize, the app's
 * package and version, and the session ids in adMobInfo. The session id is new for every
 * process; the installation id is kept in the SDK's preferences.
 */
public final class GameInfoService {
    public volatile String gameId = "";
    public volatile String userId = "";
    public final String appVersion;
    public final String packageName;
    public final AdMobInfo adMobInfo;

    public GameInfoService(Context context, AdMobInfo adMobInfo) {
        this.adMobInfo = adMobInfo;
        this.packageName = context.getPackageName();
        String version = null;
        String adMobAppId = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            // versionName can be null, and then appVersion becomes "".
            version = packageManager.getPackageInfo(packageName, 0).versionName;
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // Reads the Google Mobile Ads app id from the manifest meta-data. Without that
                // entry adMobAppId stays null.
                adMobAppId = info.metaData.getString("com.google.android.gms.ads.APPLICATION_ID");
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Our own package is always installed; the defaults below cover the impossible case.
        }
        this.appVersion = version == null ? "" : version;
        SharedPreferences preferences = context.getSharedPreferences("unity_mediation_data", 0);
        // The id is kept in the preferences file unity_mediation_data, so it survives restarts
        // until the app's data is cleared.
        String installationId = preferences.getString("installation_id", null);
        if (installationId == null) {
            installationId = UUID.randomUUID().toString();
            // apply writes in the background, and the id is used at once without waiting for the
            // write.
            preferences.edit().putString("installation_id", installationId).apply();
        }
        adMobInfo.adMobAppId = adMobAppId;
        adMobInfo.bundleId = packageName;
        // A new random session id is made each time this object is constructed.
        adMobInfo.sessionId = UUID.randomUUID().toString();
        adMobInfo.installationId = installationId;
    }

    /** The mediation app id is the game id, as the instantiation service receives it. */
    public String getAppId() {
        return gameId;
    }
}
