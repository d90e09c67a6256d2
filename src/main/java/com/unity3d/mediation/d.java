package com.unity3d.mediation;

import android.os.SystemClock;
import android.view.View;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * One class covers two banner outcomes. The first constructor sets tag 0 and carries a LoadError.
 * The second sets tag 1 and carries the shown View. target and result are Object because their types depend
 * on the tag.
 */
public final class d implements Runnable {
    public final int kind;
    public final Object target;
    public final int loadCount;
    public final long refreshIntervalMillis;
    public final com.unity3d.mediation.waterfallservice.Waterfall waterfall;
    public final Sdk.ConfigurationResponse configuration;
    public final AdObjectData adObjectData;
    public final com.unity3d.mediation.tracking.InstanceHolderBase instanceHolder;
    public final Object result;
    public final String messageOrRequestId;

    public d(BannerAdView bannerAdView, int loadCount, long refreshIntervalMillis, com.unity3d.mediation.waterfallservice.Waterfall waterfall,
            Sdk.ConfigurationResponse configuration, AdObjectData adObjectData,
            com.unity3d.mediation.tracking.InstanceHolderBase instanceHolder, LoadError loadError, String message) {
        this.kind = 0;
        this.target = bannerAdView;
        this.loadCount = loadCount;
        this.refreshIntervalMillis = refreshIntervalMillis;
        this.waterfall = waterfall;
        this.configuration = configuration;
        this.adObjectData = adObjectData;
        this.instanceHolder = instanceHolder;
        this.result = loadError;
        this.messageOrRequestId = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BannerAdView bannerAdView = (BannerAdView) this.target;
                LoadError loadError = (LoadError) this.result;
                // When loadCount is above 1, the banner stays up and a failed refresh is reported. When loadCount
                // is 1 or less, the view becomes UNLOADED and a failed load is reported.
                if (this.loadCount > 1) {
                    long interval = this.refreshIntervalMillis;
                    // Schedule the next refresh attempt when a refresh interval is set
                    if (interval > 0L) {
                        BannerRefreshTask refreshTask = new BannerRefreshTask(bannerAdView, this.waterfall, this.configuration, this.adObjectData, this.instanceHolder, interval, 0);
                        // The timer is created once and then reused. Later refreshes only
                        // reschedule it through schedule with the interval.
                        if (bannerAdView.refreshTimer == null) {
                            bannerAdView.refreshTimer = new DelayedImpressionTimer(bannerAdView.lifecycleTracker, refreshTask);
                        }
                        bannerAdView.refreshTimer.schedule(interval);
                    }
                    // A null listener skips the callback, but countDown below still runs.
                    if (bannerAdView.listener != null) {
                        bannerAdView.taskRunner.post(new BannerFailureRunnable(bannerAdView, loadError, this.messageOrRequestId, 0));
                    }
                } else {
                    bannerAdView.stateMachine.setState(AdState.UNLOADED);
                    if (bannerAdView.listener != null) {
                        bannerAdView.taskRunner.post(new BannerFailureRunnable(bannerAdView, loadError, this.messageOrRequestId, 1));
                    }
                }
                // The impression latch is counted down on every path of both tags, so a waiter is released whether
                // the load failed or an ad was shown.
                bannerAdView.impressionLatch.countDown();
                break;
            default:
                BannerShowParams bannerShowParams = (BannerShowParams) this.target;
                View view = (View) this.result;
                BannerAdView bannerAdView2 = bannerShowParams.bannerAdView;
                // Only LOADING moves to LOADED. Any other state is left unchanged.
                if (bannerAdView2.stateMachine.getState() == AdState.LOADING) {
                    bannerAdView2.stateMachine.setState(AdState.LOADED);
                }
                bannerAdView2.taskRunner.post(new BannerShowRunnable(bannerShowParams, view, this.waterfall, this.configuration, this.adObjectData, this.instanceHolder, this.refreshIntervalMillis, this.loadCount));
                bannerAdView2.lastLoadTime = SystemClock.elapsedRealtime();
                long interval2 = this.refreshIntervalMillis;
                if (interval2 > 0L) {
                    // Same timer reuse as tag 0, but the task holds the show params, so the refresh
                    // goes through tag 1 of BannerRefreshTask.
                    BannerRefreshTask refreshTask2 = new BannerRefreshTask(bannerShowParams, this.waterfall, this.configuration, this.adObjectData, this.instanceHolder, interval2, 1);
                    if (bannerAdView2.refreshTimer == null) {
                        bannerAdView2.refreshTimer = new DelayedImpressionTimer(bannerAdView2.lifecycleTracker, refreshTask2);
                    }
                    bannerAdView2.refreshTimer.schedule(interval2);
                }
                // The holders are written before countDown, so they are already set when the
                // impression latch is counted down.
                bannerAdView2.requestId.set(this.messageOrRequestId);
                bannerAdView2.shownLoadCount.set(this.loadCount);
                bannerAdView2.impressionLatch.countDown();
                break;
        }
    }

    /**
     * The argument order differs from the first constructor: the interval comes before the
     * count.
     */
    public d(BannerShowParams bannerShowParams, View view, com.unity3d.mediation.waterfallservice.Waterfall waterfall,
            Sdk.ConfigurationResponse configuration, AdObjectData adObjectData,
            com.unity3d.mediation.tracking.InstanceHolderBase instanceHolder, long refreshIntervalMillis, int loadCount, String requestId) {
        this.kind = 1;
        this.target = bannerShowParams;
        this.result = view;
        this.waterfall = waterfall;
        this.configuration = configuration;
        this.adObjectData = adObjectData;
        this.instanceHolder = instanceHolder;
        this.refreshIntervalMillis = refreshIntervalMillis;
        this.loadCount = loadCount;
        this.messageOrRequestId = requestId;
    }
}
