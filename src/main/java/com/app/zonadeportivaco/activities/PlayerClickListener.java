package com.app.zonadeportivaco.activities;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.app.zonadeportivaco.utils.TrackSelectionDialog;
import com.appzonadeportivaco.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Player control clicks. Id 0 opens the channel selector, 1 starts casting, and any other id
 * toggles fullscreen.
 */
public final class PlayerClickListener implements View.OnClickListener {
    public final int id;
    public final ActivityPlayerVideo activity;

    public PlayerClickListener(ActivityPlayerVideo activityPlayerVideo, int id) {
        this.id = id;
        this.activity = activityPlayerVideo;
    }

    @Override
    public final void onClick(View view) {
        int id = this.id;
        ActivityPlayerVideo activityPlayerVideo = this.activity;
        switch (id) {
            case 0:
                // Until flag is set, both the selector and casting show a please-wait toast
                // instead.
                if (activityPlayerVideo.flag) {
                    TrackSelectionDialog.newInstance(activityPlayerVideo.player, new PlayerDismissListener()).show(activityPlayerVideo.getSupportFragmentManager(), null);
                    return;
                } else {
                    Toast.makeText(activityPlayerVideo.getApplicationContext(), R.string.msg_please_wait, 0).show();
                    return;
                }
            case 1: {
                int mode = ActivityPlayerVideo.NONE;
                // Casting is refused for DRM streams and for any URL containing ".mpd" in any
                // letter case, for example "live.MPD".
                if (activityPlayerVideo.hasDrmConfig() || (activityPlayerVideo.videoUrl != null && activityPlayerVideo.videoUrl.toLowerCase().contains(".mpd"))) {
                    Toast.makeText(activityPlayerVideo.getApplicationContext(), "Enviar no disponible para este tipo de señal", 0).show();
                    return;
                } else if (activityPlayerVideo.flag) {
                    PackageManager packageManager = activityPlayerVideo.getPackageManager();
                    try {
                        // Throws NameNotFoundException when the cast app is not installed, which
                        // leads to the error dialog instead.
                        packageManager.getPackageInfo("com.instantbits.cast.webvideo", 0);
                        Intent intent = new Intent("android.intent.action.VIEW");
                        intent.setDataAndType(Uri.parse(activityPlayerVideo.videoUrl), "video/*");
                        // setPackage keeps the intent from resolving to any other app.
                        intent.setPackage("com.instantbits.cast.webvideo");
                        intent.putExtra("secure_uri", true);
                        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activityPlayerVideo, 0)
                                .setTitle(activityPlayerVideo.getString(R.string.dialog_title_cast));
                        builder.setMessage(activityPlayerVideo.getString(R.string.ready_cast));
                        // OK starts the prepared intent through OptionClickListener.
                        builder.setPositiveButton(activityPlayerVideo.getString(R.string.dialog_ok), new OptionClickListener(2, activityPlayerVideo, intent));
                        builder.setNegativeButton(activityPlayerVideo.getString(R.string.dialog_cancel), new CancelClickListener(1));
                        builder.show();
                        return;
                    } catch (PackageManager.NameNotFoundException e) {
                        MaterialAlertDialogBuilder errorBuilder = new MaterialAlertDialogBuilder(activityPlayerVideo, 0)
                                .setTitle(activityPlayerVideo.getString(R.string.whops));
                        errorBuilder.setMessage(activityPlayerVideo.getString(R.string.error_cast));
                        // OK here goes to PlayerDialogListener with id 0, which opens the store
                        // page of the cast app.
                        errorBuilder.setPositiveButton(activityPlayerVideo.getString(R.string.dialog_ok), new PlayerDialogListener(activityPlayerVideo, 0));
                        errorBuilder.setNegativeButton(activityPlayerVideo.getString(R.string.dialog_cancel), new CancelClickListener(1));
                        errorBuilder.show();
                        return;
                    }
                } else {
                    Toast.makeText(activityPlayerVideo.getApplicationContext(), R.string.msg_please_wait, 0).show();
                    return;
                }
            }
            default:
                if (activityPlayerVideo.fullscreen) {
                    activityPlayerVideo.fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activityPlayerVideo, R.drawable.ic_exo_fullscreen_open));
                    // Leaving fullscreen: 0 clears the system UI flags, orientation 1 is portrait,
                    // and -1 is MATCH_PARENT for both sides.
                    activityPlayerVideo.getWindow().getDecorView().setSystemUiVisibility(0);
                    activityPlayerVideo.setRequestedOrientation(1);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activityPlayerVideo.playerView.getLayoutParams();
                    layoutParams.width = -1;
                    layoutParams.height = -1;
                    activityPlayerVideo.playerView.setLayoutParams(layoutParams);
                    activityPlayerVideo.fullscreen = false;
                    return;
                }
                activityPlayerVideo.enterFullscreen();
                return;
        }
    }
}
