package com.app.zonadeportivaco.utils;

import com.app.zonadeportivaco.models.StreamOption;

/** Callback for when a stream option is selected. */
public interface StreamOptionCallback {
    /** Called when the user picks a specific stream. */
    void onStreamSelected(StreamOption option);
}
