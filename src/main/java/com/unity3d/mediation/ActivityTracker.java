/*
 * Keeps a current-activity slot in an AtomicReference and, on construction, registers on the
 * application a lifecycle adapter built from this tracker and the code 2.
 */
package com.unity3d.mediation;

import android.app.Application;

import com.app.zonadeportivaco.activities.ActivityLifecycleAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityTracker implements ActivityProvider {
    public final AtomicReference currentActivity = new AtomicReference<>();

    public ActivityTracker(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter(this, 2));
    }
}
