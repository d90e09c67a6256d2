/*
 * Activity lifecycle callbacks are routed by kind to one of three targets. Kind 0 only reacts to
 * starts, handing the started activity to the application's app-open ad when one exists. Kind 1
 * follows the single activity held by its tracker and moves that tracker's state to RESUMED,
 * PAUSED or DESTROYED, dispatching each change. Other kinds keep an atomic reference to the most
 * recently resumed activity and clear it when that same activity pauses. Creation, saved-state and
 * stop events do nothing for any kind.
 */
package com.app.zonadeportivaco.activities;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.syvarel.ads.appopen.AppOpenAd;

import java.util.concurrent.atomic.AtomicReference;

/**
 * One callback class serves several registrations: kind picks the behaviour, and target must match
 * it. Kind 0 expects MyApplication, 1 a com.unity3d.mediation.ActivityLifecycleTracker, and any
 * other value a com.unity3d.mediation.ActivityTracker. A mismatched pair throws ClassCastException
 * at the first callback that casts.
 */
public final class ActivityLifecycleAdapter implements Application.ActivityLifecycleCallbacks {

    public final int kind;
    public final Object target;

    public ActivityLifecycleAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        // Every kind returns without work here; the case labels only list the kinds that exist.
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                {
                    com.unity3d.mediation.ActivityLifecycleTracker tracker = (com.unity3d.mediation.ActivityLifecycleTracker) this.target;
                    // Events for any activity other than the one held in tracker.activity pass
                    // through with no state change.
                    if (tracker.activity == activity) {
                        // The state is stored before dispatchStateChange is called, so the
                        // dispatch runs with the new value already in place; the pause and resume
                        // handlers keep the same order.
                        tracker.state.set(com.unity3d.mediation.ActivityState.DESTROYED);
                        com.unity3d.mediation.ActivityLifecycleTracker.dispatchStateChange(tracker);
                    }
                    break;
                }
            default:
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                {
                    com.unity3d.mediation.ActivityLifecycleTracker tracker = (com.unity3d.mediation.ActivityLifecycleTracker) this.target;
                    if (tracker.activity == activity) {
                        tracker.state.set(com.unity3d.mediation.ActivityState.PAUSED);
                        com.unity3d.mediation.ActivityLifecycleTracker.dispatchStateChange(tracker);
                    }
                    break;
                }
            default:
                {
                    // Clears the current activity only if it is still the paused one
                    AtomicReference current = ((com.unity3d.mediation.ActivityTracker) this.target).currentActivity;
                    // compareAndSet compares by identity. If the reference still holds this
                    // activity it becomes null and the loop ends. If another activity B was
                    // resumed before this one paused, the swap fails, get() returns B and the loop
                    // ends with B kept. It repeats only while the swap fails yet the reference
                    // still points at this activity.
                    while (!current.compareAndSet(activity, null) && current.get() == activity) {}
                    return;
                }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (this.kind) {
            case 0:
                break;
            case 1:
                {
                    com.unity3d.mediation.ActivityLifecycleTracker tracker = (com.unity3d.mediation.ActivityLifecycleTracker) this.target;
                    if (tracker.activity == activity) {
                        tracker.state.set(com.unity3d.mediation.ActivityState.RESUMED);
                        com.unity3d.mediation.ActivityLifecycleTracker.dispatchStateChange(tracker);
                    }
                    break;
                }
            default:
                ((com.unity3d.mediation.ActivityTracker) this.target).currentActivity.set(activity);
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (this.kind) {
            case 0:
                {
                    AppOpenAd appOpenAd = ((MyApplication) this.target).appOpenAd;
                    // Until the application has its app-open ad the field is null and starts are
                    // ignored; an activity started during that time is not passed on later.
                    if (appOpenAd != null) {
                        appOpenAd.setOnStartActivityLifecycleCallbacks(activity);
                    }
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (this.kind) {
            case 0:
            case 1:
            default:
                return;
        }
    }
}
