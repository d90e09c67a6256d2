package com.unity3d.mediation.utilities;

import android.os.SystemClock;

/**
 * Times for events and durations: durations come from elapsedRealtime, event timestamps from the
 * wall clock in epoch milliseconds.
 */
public final class SdkClock {
    private SdkClock() {
    }

    /** Milliseconds since an elapsedRealtime reading. */
    public static long elapsedSince(long startElapsedRealtime) {
        // elapsedRealtime keeps counting in deep sleep and ignores wall-clock changes, so
        // durations stay correct.
        return SystemClock.elapsedRealtime() - startElapsedRealtime;
    }

    /** The event timestamp set on tracking and diagnostics messages. */
    public static long timestamp() {
        return System.currentTimeMillis();
    }
}
