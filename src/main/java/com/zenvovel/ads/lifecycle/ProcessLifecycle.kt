package com.zenvovel.ads.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Stays STARTED for a short delay after the last activity stops.
 */
internal object ProcessLifecycle {
    /**
     * True while an activity of the app is started.
     */
    fun isForeground() =
        ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
