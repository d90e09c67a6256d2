/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;

/** A background worker: its lock and the network state it checks. */
public class v0 {
    public final Mutex g_3 = MutexKt.Mutex(false);
    public final Status b = new Status();

    /** a tells whether the device is online. */
    public static class Status {
        public boolean a;
    }
}
