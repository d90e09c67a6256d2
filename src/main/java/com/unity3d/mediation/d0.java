package com.unity3d.mediation;

import android.content.Context;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class d0 implements h1 {
    public h0 m;
    public final a1 c;
    public final com.unity3d.mediation.instantiationservice.c e;
    public final z0 d;
    public final com.unity3d.mediation.tracking.m g;
    public final com.unity3d.mediation.tracking.b f;
    public final androidx.emoji2.text.n h;
    public final androidx.work.impl.c i;
    public final com.unity3d.mediation.executorservice.a j;
    public final androidx.core.provider.e k;
    public final Context l;
    public final ArrayList a;
    public final AtomicReference b;

    public d0(a1 sdkServices, com.unity3d.mediation.instantiationservice.c instantiationServiceClient, z0 configProvider,
            com.unity3d.mediation.tracking.m eventTracker, com.unity3d.mediation.tracking.b diagnosticEventTracker,
            androidx.emoji2.text.n nVar, androidx.work.impl.c cVar,
            com.unity3d.mediation.executorservice.a threadPool, androidx.core.provider.e eVar, Context context) {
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
        this.a = new ArrayList<>();
        this.b = new AtomicReference<>(InitializationState.UNINITIALIZED);
    }

    /**
     * Branches on raw ordinals. Ordinals 0 and 1 queue the listener, and 2 calls it at once. Any
     * other ordinal drops it without a call, and reordering the enum constants changes which
     * branch runs.
     */
    public final void a(IInitializationListener iInitializationListener) {
        int iOrdinal = ((InitializationState) this.b.get()).ordinal();
        if (iOrdinal == 0 || iOrdinal == 1) {
            this.a.add(iInitializationListener);
        } else if (iOrdinal == 2) {
            iInitializationListener.onInitializationComplete();
        }
    }
}
