/*
 * Turns taps on the video player's controls into actions, picked by the id given at construction:
 * 0 opens the track selector, 1 hands the stream to an external cast app, and any other id toggles
 * fullscreen. Every action reads and writes state on the shared ActivityPlayerVideo: streamReady,
 * player, videoUrl, fullscreen and its views. Casting first checks the stream type, then checks
 * whether the cast app is installed. Its follow-up dialogs pass control to OptionClickListener or
 * to PlayerDialogListener with id 0.
 */
package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.zonadeportivaco.utils.TrackSelectionDialog;
import com.appzonadeportivaco.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

public final class PlayerClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. The same class serves several buttons, so each button needs its
     * own instance with its own id.
     */
    public final int id;
    public final ActivityPlayerVideo activity;

    public PlayerClickListener(ActivityPlayerVideo activity, int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (id) {
            // The dialog gets the live player and a dismiss listener that does nothing when the
            // dialog closes.
            case 0:
                // Until streamReady is set, both the selector and casting show a please-wait toast
                // instead.
                if (activity.streamReady) {
                    TrackSelectionDialog.newInstance(activity.player, new PlayerDismissListener()).show(activity.getSupportFragmentManager(), null);
                    return;
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.msg_please_wait, Toast.LENGTH_SHORT).show();
                    return;
                }
            case 1: {
                // DRM streams and URLs containing ".mpd" are refused before any other check. The
                // test lowercases the URL, so "Live.MPD" is refused too.
                if (activity.hasDrmConfig() || (activity.videoUrl != null && activity.videoUrl.toLowerCase().contains(".mpd"))) {
                    Toast.makeText(activity.getApplicationContext(), "Enviar no disponible para este tipo de señal", Toast.LENGTH_SHORT).show();
                    return;
                } else if (activity.streamReady) {
                    PackageManager packageManager = activity.getPackageManager();
                    try {
                        // getPackageInfo throws NameNotFoundException when the cast app's package
                        // is not installed, which sends control to the catch block below.
                        packageManager.getPackageInfo("com.instantbits.cast.webvideo", 0);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(activity.videoUrl), "video/*");
                        intent.setPackage("com.instantbits.cast.webvideo");
                        intent.putExtra("secure_uri", true);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, 0)
                                .setTitle(activity.getString(R.string.dialog_title_cast));
                        builder.setMessage(activity.getString(R.string.ready_cast));
                        // OK passes the prepared VIEW intent to OptionClickListener with id 2,
                        // which fires it.
                        builder.setPositiveButton(activity.getString(R.string.dialog_ok), new OptionClickListener(2, activity, intent));
                        builder.setNegativeButton(activity.getString(R.string.dialog_cancel), new CancelClickListener(1));
                        builder.show();
                        return;
                    } catch (PackageManager.NameNotFoundException e) {
                        MaterialAlertDialogBuilder errorBuilder = new MaterialAlertDialogBuilder(activity, 0)
                                .setTitle(activity.getString(R.string.whops));
                        errorBuilder.setMessage(activity.getString(R.string.error_cast));
                        // In the not-installed dialog, OK goes to PlayerDialogListener id 0, which
                        // opens the cast app's store page.
                        errorBuilder.setPositiveButton(activity.getString(R.string.dialog_ok), new PlayerDialogListener(activity, 0));
                        errorBuilder.setNegativeButton(activity.getString(R.string.dialog_cancel), new CancelClickListener(1));
                        errorBuilder.show();
                        return;
                    }
                } else {
                    Toast.makeText(activity.getApplicationContext(), R.string.msg_please_wait, Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Any id other than 0 or 1 lands here and toggles fullscreen from the current value of
            // activity.fullscreen.
            default:
                if (activity.fullscreen) {
                    activity.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_exo_fullscreen_open));
                    // Leaving fullscreen: system bars shown, portrait, player filling its parent.
                    activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // The cast assumes the player view sits in a RelativeLayout; any other parent
                    // makes it throw.
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.playerView.getLayoutParams();
                    layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                    layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
                    activity.playerView.setLayoutParams(layoutParams);
                    activity.fullscreen = false;
                    return;
                }
                // Entering fullscreen is left to the activity, which is expected to set fullscreen
                // to true for the next tap.
                activity.enterFullscreen();
                return;
        }
    }
}
