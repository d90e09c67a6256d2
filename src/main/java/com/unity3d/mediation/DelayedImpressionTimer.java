package com.unity3d.mediation;

import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Class that handles the creation and removal of a callback that is triggered after an arbitrary delay time in milliseconds.
 */
public final class DelayedImpressionTimer {
    public final Runnable callback;
    public final ActivityStateLink lifecycleLink;
    public final ActivityLifecycleTracker tracker;
    public final com.app.zonadeportivaco.utils.ThreadHolder handler;

    /**
     * -1 means never scheduled. schedule() overwrites both before any check.
     */
    public final AtomicLong lastElapsedTime = new AtomicLong(-1L);
    public final AtomicLong pendingDelay = new AtomicLong(-1L);

    /**
     * Instantiates a new DelayedImpressionTimer and registers it with the lifecycle tracker.
     *
     * @param lifecycleTracker the lifecycle tracker of the target activity.
     * @param callback the runnable event that will be called after the delay
     */
    public DelayedImpressionTimer(@NonNull ActivityLifecycleTracker lifecycleTracker, Runnable callback) {
        this.callback = callback;
        this.lifecycleLink = new ActivityStateLink(this);
        this.tracker = lifecycleTracker;

        // Registers the link once, so lifecycle changes reach this timer.
        if (!tracker.timerLinks.contains(lifecycleLink)) {
            tracker.timerLinks.add(lifecycleLink);
        }

        handler = new com.app.zonadeportivaco.utils.ThreadHolder(13);
    }

    /**
     * Schedules the callback after a delayed amount of milliseconds
     *
     * @param delay the associated delay
     */
    public final synchronized void schedule(long delay) {
        // Time and delay are stored even when nothing is posted, so a later resume can post the
        // remaining delay.
        lastElapsedTime.set(SystemClock.elapsedRealtime());
        pendingDelay.set(delay);

        // Posts only while the activity is resumed. A negative delay never posts.
        if (tracker.state.get() != ActivityState.RESUMED || delay < 0) {
            return;
        }

        // Clears any pending post first, so at most one callback is queued.
        if (((Handler) handler.target).hasMessages(0)) {
            ((Handler) handler.target).removeCallbacksAndMessages(null);
        }
        ((Handler) handler.target).postDelayed(callback, delay);
    }
}
