package com.app.zonadeportivaco.activities;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

/**
 * Player events of ActivityPlayerVideo. Once the stream is ready, streamReady lets the channel
 * selector and cast buttons work; a playback error shows the player's error dialog (retry, close,
 * web fallback).
 */
public final class PlayerEventListener implements Player.Listener {
    public final ActivityPlayerVideo activity;

    public PlayerEventListener(ActivityPlayerVideo activity) {
        this.activity = activity;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only STATE_READY sets the flag. Buffering, ended or idle never clear it, so once true it
        // stays true.
        if (playbackState == Player.STATE_READY) {
            activity.streamReady = true;
        }
    }

    @Override
    public final void onPlayerError(@NonNull PlaybackException error) {
        // The message may be null and is passed to the dialog unchanged.
        activity.showErrorDialog(error.getMessage());
    }
}
