package com.app.zonadeportivaco.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.solodroid.push.sdk.provider.OneSignalPush;

/**
 * Start-up callbacks of MyApplication: the end of the push set-up and the FCM registration token
 * request. Both only log the outcome.
 */
public final class AppInitCallback implements OneSignalPush.OnInitListener, OnCompleteListener<String> {
    public final MyApplication application;

    public AppInitCallback(MyApplication application) {
        this.application = application;
    }

    @Override
    public final void onInitComplete() {
        Log.d("MyApplication", "push initialized");
    }

    @Override
    public final void onComplete(@NonNull Task<String> task) {
        // getResult is only read on success, because a failed Task throws from getResult.
        if (task.isSuccessful()) {
            // The token is used for nothing here but this log line.
            Log.d("MyApplication", "FCM token: " + task.getResult());
        } else {
            Log.w("MyApplication", "FCM token request failed", task.getException());
        }
    }
}
