package com.app.zonadeportivaco.utils;

/** Told when a stream has been made ready to play, or why it could not be. */
public interface StreamCallback {
    /** The stream could not be prepared; message says why. */
    void onError(String message);

    /** The stream is ready and playback can start. */
    void onReady();
}
