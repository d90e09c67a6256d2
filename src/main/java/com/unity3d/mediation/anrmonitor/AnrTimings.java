package com.unity3d.mediation.anrmonitor;

import java.util.concurrent.TimeUnit;

/**
 * All timings are fixed and in milliseconds: SECOND_MILLIS is 1000 and MINUTE_MILLIS is 60000.
 */
public final class AnrTimings {

    public static final long SECOND_MILLIS = TimeUnit.SECONDS.toMillis(1);
    public static final long MINUTE_MILLIS = TimeUnit.MINUTES.toMillis(1);

    /** One second, in milliseconds. */
    public final long checkIntervalMillis = SECOND_MILLIS;

    /** One minute, in milliseconds; the delay before the restart task runs once recovery
     * attempts are exhausted. */
    public final long recoveryDelayMillis = MINUTE_MILLIS;


}
