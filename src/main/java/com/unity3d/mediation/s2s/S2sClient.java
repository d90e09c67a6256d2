package com.unity3d.mediation.s2s;

import androidx.room.m;

import com.app.zonadeportivaco.utils.AdTracker;
import com.google.android.material.shape.f;
import com.unity3d.mediation.retrymanager.RetryManager;

/**
 * This class only stores the five collaborators passed to its constructor; eventQueue and
 * statusQueue share one type but are kept in separate fields.
 */
public final class S2sClient implements S2SReporterBase {

    public final AdTracker utils;
    public final m database;
    public final f eventQueue;
    public final f statusQueue;
    public final RetryManager retryManager;

    public S2sClient(
            AdTracker utils,
            m database,
            f eventQueue,
            f statusQueue,
            RetryManager retryManager) {
        this.utils = utils;
        this.database = database;
        this.eventQueue = eventQueue;
        this.statusQueue = statusQueue;
        this.retryManager = retryManager;
    }
}
