/*
 * Handles the buttons of the YouTube player's error dialog. Kind 0 retries by turning loading on
 * and scheduling a new YouTubeLoadTask through BlogUtils.runDelayed with a delay of 1000, and any
 * other kind closes the activity.
 */
package com.app.zonadeportivaco.activities;

import android.content.DialogInterface;

import com.app.zonadeportivaco.utils.BlogUtils;

public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final ActivityPlayerYouTube activity;

    public ErrorDialogClickListener(ActivityPlayerYouTube activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            case 0:
                activity.setLoading(true);
                // If the video id is still null when the task completes,
                // YouTubeLoadTask.onComplete shows this error dialog again.
                BlogUtils.runDelayed(new YouTubeLoadTask(activity), 1000);
                activity.setLoading(true);
                return;
            default:
                activity.finish();
                return;
        }
    }
}
