package com.unity3d.mediation;

import android.os.SystemClock;
import android.view.View;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * One class covers two banner outcomes. The first constructor sets tag 0 and carries a LoadError.
 * The second sets tag 1 and carries the shown View. i and j are Object because their types depend
 * on the tag.
 */
public final class d implements Runnable {
    public final int a;
    public final Object i;
    public final int g;
    public final long f;
    public final com.unity3d.mediation.waterfallservice.d b;
    public final Sdk.ConfigurationResponse c;
    public final y d;
    public final com.unity3d.mediation.tracking.f e;
    public final Object j;
    public final String h;

    public d(BannerAdView bannerAdView, int i10, long j10, com.unity3d.mediation.waterfallservice.d waterfall,
            Sdk.ConfigurationResponse configurationResponse, y adObjectData,
            com.unity3d.mediation.tracking.f instanceHolder, LoadError loadError, String str) {
        this.a = 0;
        this.i = bannerAdView;
        this.g = i10;
        this.f = j10;
        this.b = waterfall;
        this.c = configurationResponse;
        this.d = adObjectData;
        this.e = instanceHolder;
        this.j = loadError;
        this.h = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                BannerAdView bannerAdView = (BannerAdView) this.i;
                LoadError loadError = (LoadError) this.j;
                // When g is above 1, the banner stays up and a failed refresh is reported. When g
                // is 1 or less, the view becomes UNLOADED and a failed load is reported.
                if (this.g > 1) {
                    long j10 = this.f;
                    // Schedule the next refresh attempt when a refresh interval is set
                    if (j10 > 0L) {
                        int i11 = BannerAdView.a;
                        b bannerLoadTask = new b(bannerAdView, this.b, this.c, this.d, this.e, j10, 0);
                        // The timer is created once and then reused. Later refreshes only
                        // reschedule it through a with the interval.
                        if (bannerAdView.F == null) {
                            bannerAdView.F = new o0(bannerAdView.x, bannerLoadTask);
                        }
                        bannerAdView.F.a(j10);
                    }
                    // A null L skips the callback, but countDown below still runs.
                    if (bannerAdView.L != null) {
                        ((androidx.work.impl.c) bannerAdView.t).a(new c(bannerAdView, loadError, this.h, 0));
                    }
                } else {
                    bannerAdView.H.b(AdState.UNLOADED);
                    if (bannerAdView.L != null) {
                        ((androidx.work.impl.c) bannerAdView.t).a(new c(bannerAdView, loadError, this.h, 1));
                    }
                }
                // G is counted down on every path of both tags, so a waiter is released whether
                // the load failed or an ad was shown.
                bannerAdView.G.countDown();
                break;
            default:
                k0 bannerShowParams = (k0) this.i;
                View view = (View) this.j;
                BannerAdView bannerAdView2 = bannerShowParams.h;
                // Only LOADING moves to LOADED. Any other state is left unchanged.
                if (bannerAdView2.H.a() == AdState.LOADING) {
                    bannerAdView2.H.b(AdState.LOADED);
                }
                ((androidx.work.impl.c) bannerAdView2.t).a(new i0(bannerShowParams, view, this.b, this.c, this.d, this.e, this.f, this.g));
                bannerAdView2.I = SystemClock.elapsedRealtime();
                long j11 = this.f;
                if (j11 > 0L) {
                    // Same timer reuse as tag 0, but the task holds the k0, so the refresh goes
                    // through tag 1 of b.
                    b bannerLoadTask2 = new b(bannerShowParams, this.b, this.c, this.d, this.e, j11, 1);
                    if (bannerAdView2.F == null) {
                        bannerAdView2.F = new o0(bannerAdView2.x, bannerLoadTask2);
                    }
                    bannerAdView2.F.a(j11);
                }
                // The holders are written before countDown, so they are already set when G is
                // counted down.
                bannerAdView2.i_2.set(this.h);
                bannerAdView2.B.set(this.g);
                bannerAdView2.G.countDown();
                break;
        }
    }

    /**
     * The argument order differs from the first constructor: the interval j10 comes before the
     * count i10.
     */
    public d(k0 bannerShowParams, View view, com.unity3d.mediation.waterfallservice.d waterfall,
            Sdk.ConfigurationResponse configurationResponse, y adObjectData,
            com.unity3d.mediation.tracking.f instanceHolder, long j10, int i10, String str) {
        this.a = 1;
        this.i = bannerShowParams;
        this.j = view;
        this.b = waterfall;
        this.c = configurationResponse;
        this.d = adObjectData;
        this.e = instanceHolder;
        this.f = j10;
        this.g = i10;
        this.h = str;
    }
}
