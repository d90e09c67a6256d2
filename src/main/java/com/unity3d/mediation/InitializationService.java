package com.unity3d.mediation;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runs SDK initialization (DispatchRunnable kind 5) and keeps its state and the listeners waiting
 * for it. adapterInitializer initializes the adapters the response names; h is the context they initialize with.
 */
public final class InitializationService {
    public AdapterInitializer adapterInitializer;
    public final SdkServices c;
    public final com.unity3d.mediation.instantiationservice.InstantiationServiceClient e;
    public final HeaderBiddingTokenFetcher d;
    public final com.unity3d.mediation.tracking.EventTracker g;
    public final com.unity3d.mediation.tracking.DiagnosticEventTracker f;
    public final Context h;
    public final TaskRunner i;
    public final com.unity3d.mediation.executorservice.ErrorReportingThreadPool j;
    public final com.unity3d.mediation.reporting.ErrorReporter k;
    public final Context l;
    public final ArrayList listeners;
    /**
     * Raw type, so each read is cast to InitializationState. It starts at UNINITIALIZED.
     */
    public final AtomicReference state;

    /**
     * nVar is stored as h, the context adapters initialize with, and context as l. SdkServices
     * passes the application context as nVar.
     */
    public InitializationService(SdkServices sdkServices, com.unity3d.mediation.instantiationservice.InstantiationServiceClient instantiationServiceClient, HeaderBiddingTokenFetcher configProvider,
            com.unity3d.mediation.tracking.EventTracker eventTracker, com.unity3d.mediation.tracking.DiagnosticEventTracker diagnosticEventTracker,
            Context nVar, TaskRunner cVar,
            com.unity3d.mediation.executorservice.ErrorReportingThreadPool threadPool, com.unity3d.mediation.reporting.ErrorReporter eVar, Context context) {
        this.c = sdkServices;
        this.e = instantiationServiceClient;
        this.d = configProvider;
        this.g = eventTracker;
        this.f = diagnosticEventTracker;
        this.h = nVar;
        this.i = cVar;
        this.j = threadPool;
        this.k = eVar;
        this.l = context;
        this.listeners = new ArrayList<>();
        this.state = new AtomicReference<>(InitializationState.UNINITIALIZED);
        // Shares the diagnostic tracker and the token fetcher passed in.
        this.adapterInitializer = new AdapterInitializer(diagnosticEventTracker, configProvider);
    }

    /**
     * Branches on raw ordinals. Ordinals 0 and 1 queue the listener, and 2 calls it at once. Any
     * other ordinal drops it without a call, and reordering the enum constants changes which
     * branch runs.
     */
    public final void addListener(IInitializationListener iInitializationListener) {
        // The state is read once. A change right after this read is not seen by this call.
        int iOrdinal = ((InitializationState) this.state.get()).ordinal();
        if (iOrdinal == 0 || iOrdinal == 1) {
            this.listeners.add(iInitializationListener);
        } else if (iOrdinal == 2) {
            // Runs at once on the caller's thread, without queueing.
            iInitializationListener.onInitializationComplete();
        }
    }
}
