package com.unity3d.mediation.anrmonitor;

/** Expresses the current state of the ANR monitor.
 *
 * One of three states:
 *
 *  1.  Monitoring - the monitor is simply checking for responsiveness in the MainThread.
 *  2.  ANR Detected - the monitor has declared an ANR exists.
 *  3.  Restarting - the monitor is trying to clear the ANR.
 *
 */
public enum MonitorState {
    MONITORING,
    /**
     * Set by AnrMonitor once the heartbeat counters differ by more than four.
     */
    ANR_DETECTED,
    RESTARTING
}
