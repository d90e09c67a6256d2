package com.app.zonadeportivaco.activities;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Result of the FCM topic subscription made by MyApplication (kind 0); only logged.
 */
public final class TopicSubscribeCallback implements OnCompleteListener<Void> {
    /**
     * kind is stored but never read; both outcomes are only logged.
     */
    public final int kind;
    public final String topic;

    public TopicSubscribeCallback(String topic, int kind) {
        this.kind = kind;
        this.topic = topic;
    }

    @Override
    public final void onComplete(@NonNull Task<Void> task) {
        if (task.isSuccessful()) {
            Log.d("MyApplication", "subscribed to topic " + topic);
        } else {
            // A failure is logged as a warning with the task's exception, and nothing retries it.
            Log.w("MyApplication", "subscription to topic " + topic + " failed", task.getException());
        }
    }
}
