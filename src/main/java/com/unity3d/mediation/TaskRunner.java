package com.unity3d.mediation;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: listener callbacks, and the ANR monitor's heartbeat.
 */
public final class TaskRunner {
    /**
     * Bound to the main looper: runnables run on the main thread in posting order.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void post(Runnable runnable) {
        handler.post(runnable);
    }
}
