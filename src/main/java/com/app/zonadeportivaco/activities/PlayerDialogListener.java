/*
 * Handles button presses in the player's dialogs, picked by the id given at construction. Id 0
 * opens the cast app's store page, id 1 retries playback with the saved request values, and id 2
 * closes the player. Any other id falls back to a web player when an HTTP URL is known, and
 * otherwise also closes the player. Every branch works on the shared ActivityPlayerVideo fields
 * and ignores which button was pressed.
 */
package com.app.zonadeportivaco.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.exoplayer2.Player;

public final class PlayerDialogListener implements DialogInterface.OnClickListener {
    public final int id;
    public final ActivityPlayerVideo activity;

    public PlayerDialogListener(ActivityPlayerVideo activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (id) {
            // Reached from the cast-not-installed dialog in PlayerClickListener.
            case 0: {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instantbits.cast.webvideo"));
                activity.startActivity(intent);
                return;
            }
            // Copies the saved referer, origin, cookies and headers back and resets mode to 0. It
            // then rebuilds the data source factory from them before preparing playback again, so
            // this order must be kept.
            case 1:
                activity.referer = activity.savedReferer;
                activity.origin = activity.savedOrigin;
                activity.cookies = activity.savedCookies;
                activity.headers = activity.savedHeaders;
                activity.mode = 0;
                activity.initDataSourceFactory();
                activity.preparePlayback();
                return;
            case 2: {
                activity.finish();
                return;
            }
            default: {
                String url = activity.httpUrl;
                if (url != null && !url.isEmpty()) {
                    // Failures while stopping the player are swallowed, so the switch to the web
                    // player still goes ahead.
                    try {
                        Player player = activity.player;
                        if (player != null) {
                            player.stop();
                        }
                    } catch (Exception e) {
                    }
                    Intent webIntent = new Intent(activity, ActivityPlayerWebView.class);
                    webIntent.putExtra("key.VIDEO_ID", activity.httpUrl);
                    // The referer and origin are only added when they are non-empty, so the web
                    // activity never gets an empty extra.
                    webIntent.putExtra("web_fallback_mode", true);
                    String referer = activity.savedReferer;
                    if (!(referer == null || referer.isEmpty())) {
                        webIntent.putExtra("key.REFERER", activity.savedReferer);
                    }
                    String origin = activity.savedOrigin;
                    if (!(origin == null || origin.isEmpty())) {
                        webIntent.putExtra("key.ORIGIN", activity.savedOrigin);
                    }
                    activity.startActivity(webIntent);
                    activity.finish();
                    return;
                }
                // With no HTTP URL to fall back to, the player just closes.
                activity.finish();
                return;
            }
        }
    }
}
