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
    public final com.unity3d.mediation.waterfallservice.Waterfall b;
    public final Sdk.ConfigurationResponse c;
    public final AdObjectData d;
    public final com.unity3d.mediation.tracking.InstanceHolderBase e;
    public final Object j;
    public final String h;

    public d(BannerAdView bannerAdView, int i10, long j10, com.unity3d.mediation.waterfallservice.Waterfall waterfall,
            Sdk.ConfigurationResponse configurationResponse, AdObjectData adObjectData,
            com.unity3d.mediation.tracking.InstanceHolderBase instanceHolder, LoadError loadError, String str) {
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
                        int i11 = BannerAdView.instanceCount;
                        b bannerLoadTask = new b(bannerAdView, this.b, this.c, this.d, this.e, j10, 0);
                        // The timer is created once and then reused. Later refreshes only
                        // reschedule it through a with the interval.
                        if (bannerAdView.refreshTimer == null) {
                            bannerAdView.refreshTimer = new DelayedImpressionTimer(bannerAdView.lifecycleTracker, bannerLoadTask);
                        }
                        bannerAdView.refreshTimer.schedule(j10);
                    }
                    // A null listener skips the callback, but countDown below still runs.
                    if (bannerAdView.listener != null) {
                        bannerAdView.taskRunner.post(new c(bannerAdView, loadError, this.h, 0));
                    }
                } else {
                    bannerAdView.stateMachine.setState(AdState.UNLOADED);
                    if (bannerAdView.listener != null) {
                        bannerAdView.taskRunner.post(new c(bannerAdView, loadError, this.h, 1));
                    }
                }
                // The impression latch is counted down on every path of both tags, so a waiter is released whether
                // the load failed or an ad was shown.
                bannerAdView.impressionLatch.countDown();
                break;
            default:
                BannerShowParams bannerShowParams = (BannerShowParams) this.i;
                View view = (View) this.j;
                BannerAdView bannerAdView2 = bannerShowParams.bannerAdView;
                // Only LOADING moves to LOADED. Any other state is left unchanged.
                if (bannerAdView2.stateMachine.getState() == AdState.LOADING) {
                    bannerAdView2.stateMachine.setState(AdState.LOADED);
                }
                bannerAdView2.taskRunner.post(new BannerShowRunnable(bannerShowParams, view, this.b, this.c, this.d, this.e, this.f, this.g));
                bannerAdView2.lastLoadTime = SystemClock.elapsedRealtime();
                long j11 = this.f;
                if (j11 > 0L) {
                    // Same timer reuse as tag 0, but the task holds the show params, so the refresh
                    // goes through tag 1 of b.
                    b bannerLoadTask2 = new b(bannerShowParams, this.b, this.c, this.d, this.e, j11, 1);
                    if (bannerAdView2.refreshTimer == null) {
                        bannerAdView2.refreshTimer = new DelayedImpressionTimer(bannerAdView2.lifecycleTracker, bannerLoadTask2);
                    }
                    bannerAdView2.refreshTimer.schedule(j11);
                }
                // The holders are written before countDown, so they are already set when the
                // impression latch is counted down.
                bannerAdView2.requestId.set(this.h);
                bannerAdView2.shownLoadCount.set(this.g);
                bannerAdView2.impressionLatch.countDown();
                break;
        }
    }

    /**
     * The argument order differs from the first constructor: the interval j10 comes before the
     * count i10.
     */
    public d(BannerShowParams bannerShowParams, View view, com.unity3d.mediation.waterfallservice.Waterfall waterfall,
            Sdk.ConfigurationResponse configurationResponse, AdObjectData adObjectData,
            com.unity3d.mediation.tracking.InstanceHolderBase instanceHolder, long j10, int i10, String str) {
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
