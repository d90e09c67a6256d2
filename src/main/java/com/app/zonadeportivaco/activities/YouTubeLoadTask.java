/*
 * onComplete, which the error dialog's retry also schedules, either reports a missing video id or
 * hands the id to an executor along with a callback bound to the activity. setFullscreen switches
 * the activity's window flags and orientation between landscape fullscreen and portrait.
 */
package com.app.zonadeportivaco.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.app.zonadeportivaco.listener.CompleteListener;
import com.app.zonadeportivaco.utils.ThreadHolder;

import java.util.concurrent.ExecutorService;

/** Loads the YouTube video of the activity, or shows the error dialog when there is no video id. */
public final class YouTubeLoadTask implements CompleteListener {

    public final ActivityPlayerYouTube activity;

    public YouTubeLoadTask(ActivityPlayerYouTube activity) {
        this.activity = activity;
    }

    public void setFullscreen(boolean isFullscreen) {
        if (isFullscreen) {
            // Fullscreen uses one set of system UI flags with landscape; leaving it applies
            // another set with portrait.
            activity.getWindow().getDecorView().setSystemUiVisibility(3846);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            activity.getWindow().getDecorView().setSystemUiVisibility(1792);
            // The theme flag is read from blog_setting on each call, default false. When it is
            // false on API 26 or later, visibility is set to the light navigation bar flag alone,
            // in place of the value set just above.
            SharedPreferences sharedPrefs = activity.getSharedPreferences("blog_setting", Context.MODE_PRIVATE);
            boolean themeDark = sharedPrefs.getBoolean("theme", false);
            if (!themeDark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onComplete() {
        // The loader and callback are built before the null check and are left unused when the id
        // is missing.
        ThreadHolder loader = new ThreadHolder(5);
        String videoId = activity.videoId;
        androidx.webkit.internal.LoadCallback callback = new androidx.webkit.internal.LoadCallback(activity, 3);
        // Only a null id stops here, with the error dialog, loading off and a debug log; an empty
        // id is not caught and goes on to the loader.
        if (videoId == null) {
            activity.showErrorDialog();
            activity.setLoading(false);
            Log.d("ActivityPlayerYouTube", "video error");
            return;
        }
        ((ExecutorService) loader.target).execute(new VideoLoadRunnable(loader, videoId, callback, 1));
    }
}
