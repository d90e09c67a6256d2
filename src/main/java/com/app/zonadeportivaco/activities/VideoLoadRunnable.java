package com.app.zonadeportivaco.activities;

import com.app.zonadeportivaco.utils.StreamCallback;
import com.app.zonadeportivaco.utils.ThreadHolder;

/**
 * Runs on the loader's background thread (kind 1: a YouTube video id) and tells the callback that
 * the video can be shown; the callback moves to the UI thread itself.
 */
public final class VideoLoadRunnable implements Runnable {

    public final int kind;
    public final ThreadHolder loader;
    public final String videoId;
    public final StreamCallback callback;

    public VideoLoadRunnable(ThreadHolder loader, String videoId, StreamCallback callback, int kind) {
        this.kind = kind;
        this.loader = loader;
        this.videoId = videoId;
        this.callback = callback;
    }

    @Override
    public final void run() {
        // Every kind, including 1, reaches onReady; loader and videoId are not read here.
        switch (this.kind) {
            default:
                callback.onReady();
                return;
        }
    }
}
