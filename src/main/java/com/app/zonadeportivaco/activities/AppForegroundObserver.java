package com.app.zonadeportivaco.activities;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Process-lifecycle observer that MyApplication registers when app-open ads are enabled: each
 * time the app comes to the foreground it hands over to the app-open ad's start placement.
 */
public final class AppForegroundObserver implements DefaultLifecycleObserver {

    public final MyApplication application;

    public AppForegroundObserver(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner owner) {
        // Fired for the whole process, so moving between the app's own screens does not trigger it
        // again.
        application.appOpenAd.setOnStartLifecycleObserver();
    }
}
