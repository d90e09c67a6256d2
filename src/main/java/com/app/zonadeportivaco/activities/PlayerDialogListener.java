package com.app.zonadeportivaco.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.Player;

/**
 * Dialog button handler for the player. Id 0 opens a store page, 1 retries, 2 closes, and any
 * other id tries the web fallback.
 */
public final class PlayerDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final ActivityPlayerVideo activity;

    public PlayerDialogListener(ActivityPlayerVideo activityPlayerVideo, int id) {
        this.id = id;
        this.activity = activityPlayerVideo;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int id = this.id;
        ActivityPlayerVideo activityPlayerVideo = this.activity;
        switch (id) {
            case 0: {
                int mode = ActivityPlayerVideo.NONE;
                Intent intent = new Intent("android.intent.action.VIEW");
                // Store listing of the same package the cast action checks for.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo"));
                activityPlayerVideo.startActivity(intent);
                return;
            }
            case 1:
                // The saved request values are put back and mode is reset to 0. Then the data
                // source factory is rebuilt before playback is prepared again.
                activityPlayerVideo.referer = activityPlayerVideo.savedReferer;
                activityPlayerVideo.origin = activityPlayerVideo.savedOrigin;
                activityPlayerVideo.cookies = activityPlayerVideo.savedCookies;
                activityPlayerVideo.headers = activityPlayerVideo.savedHeaders;
                activityPlayerVideo.mode = 0;
                activityPlayerVideo.initDataSourceFactory();
                activityPlayerVideo.preparePlayback();
                return;
            case 2: {
                int mode = ActivityPlayerVideo.NONE;
                activityPlayerVideo.finish();
                return;
            }
            default: {
                String url = activityPlayerVideo.httpUrl;
                // The web fallback needs a non-empty HTTP URL; without one the screen just closes.
                if (url != null && !url.isEmpty()) {
                    // A failure while stopping the player is swallowed so that the fallback still
                    // opens.
                    try {
                        Player player = activityPlayerVideo.player;
                        if (player != null) {
                            player.stop();
                        }
                    } catch (Exception e) {
                    }
                    Intent webIntent = new Intent(activityPlayerVideo, ActivityPlayerWebView.class);
                    webIntent.putExtra("key.VIDEO_ID", activityPlayerVideo.httpUrl);
                    webIntent.putExtra("web_fallback_mode", true);
                    String referer = activityPlayerVideo.savedReferer;
                    // Referer and origin are passed only when they are non-empty.
                    if (!(referer == null || referer.isEmpty())) {
                        webIntent.putExtra("key.REFERER", activityPlayerVideo.savedReferer);
                    }
                    String origin = activityPlayerVideo.savedOrigin;
                    if (!(origin == null || origin.isEmpty())) {
                        webIntent.putExtra("key.ORIGIN", activityPlayerVideo.savedOrigin);
                    }
                    activityPlayerVideo.startActivity(webIntent);
                    activityPlayerVideo.finish();
                    return;
                }
                activityPlayerVideo.finish();
                return;
            }
        }
    }
}
