package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.tracking.DiagnosticEventTracker;

import java.util.concurrent.ExecutorService;

/**
 * Where waterfalls run: each WaterfallLoader is submitted to the SDK's pool.
 */
public final class WaterfallService {
    /**
     * Each WaterfallLoader runs on this pool, so loads proceed off the caller's thread.
     */
    public final ExecutorService executor;
    public final DiagnosticEventTracker diagnosticTracker;

    public WaterfallService(ExecutorService executor, DiagnosticEventTracker diagnosticTracker) {
        this.executor = executor;
        this.diagnosticTracker = diagnosticTracker;
    }
}
