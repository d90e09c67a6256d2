/*
 * Keeps the lifecycle state of one activity and passes each change on to the delayed impression
 * timers linked to it. The constructor sets the starting state and registers lifecycle callbacks
 * with the application. Timers add their links to timerLinks. dispatchStateChange walks those
 * links: on RESUMED it restarts each countdown with the delay that remains, and on PAUSED it
 * shortens that delay and cancels the pending handler work.
 */
package com.unity3d.mediation;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Relays activity lifecycle state changes to registered delayed timers.
 */
public final class ActivityLifecycleTracker {
    public final List<ActivityStateLink> timerLinks;
    public final AtomicReference<ActivityState> state;
    public final com.app.zonadeportivaco.activities.ActivityLifecycleAdapter lifecycleCallbacks;
    public final Activity activity;

    public ActivityLifecycleTracker(@NonNull ActivityProvider provider, @NonNull Activity activity) {
        this.activity = activity;

        // The provider must be an ActivityTracker or the cast throws. The activity starts as
        // RESUMED only when it is the provider's current activity, and otherwise as UNKNOWN, so a
        // timer's schedule call posts nothing until a resume.
        Activity currentActivity = (Activity) ((ActivityTracker) provider).currentActivity.get();
        state = new AtomicReference<>(currentActivity == activity
                ? ActivityState.RESUMED
                : ActivityState.UNKNOWN);

        timerLinks = Collections.synchronizedList(new ArrayList<ActivityStateLink>());
        lifecycleCallbacks = new com.app.zonadeportivaco.activities.ActivityLifecycleAdapter(this, 1);

        activity.getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    public static void dispatchStateChange(@NonNull ActivityLifecycleTracker self) {
        // A synchronized list must be locked by hand while it is iterated.
        synchronized (self.timerLinks) {
            for (ActivityStateLink link : self.timerLinks) {
                ActivityState activityState = self.state.get();
                AtomicLong pendingDelay = link.timer.pendingDelay;
                AtomicLong elapsedTime = link.timer.lastElapsedTime;

                if (activityState == ActivityState.RESUMED) {
                    elapsedTime.set(SystemClock.elapsedRealtime());
                    link.timer.schedule(pendingDelay.get());
                } else if (activityState == ActivityState.PAUSED) {
                    // The remaining delay is the pending delay minus the time run since the last
                    // start. For example, a pending 5000 ms started at 1000 and paused at 3000
                    // leaves 3000, which a later resume schedules. States other than RESUMED and
                    // PAUSED leave the timer untouched.
                    long delay = pendingDelay.get() - (SystemClock.elapsedRealtime() - elapsedTime.get());

                    pendingDelay.set(delay);

                    // Runnables posted with postDelayed carry message code 0, so this detects a
                    // pending callback before clearing everything queued on the handler.
                    if (((Handler) link.timer.handler.target).hasMessages(0)) {
                        ((Handler) link.timer.handler.target).removeCallbacksAndMessages(null);
                    }
                }
            }
        }
    }
}
