package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * Refresh task for a banner. Tag 0 holds the BannerAdView itself, and other tags hold the
 * BannerShowParams of the shown load. Both refresh with the same waterfall, config, ad data, tracker
 * and interval.
 */
public final class BannerRefreshTask implements Runnable {
    public final int kind;
    public final Object target;
    public final com.unity3d.mediation.waterfallservice.Waterfall waterfall;
    public final Sdk.ConfigurationResponse configuration;
    public final AdObjectData adObjectData;
    public final com.unity3d.mediation.tracking.InstanceHolderBase instanceHolder;
    public final long refreshIntervalMillis;

    public BannerRefreshTask(Object target, com.unity3d.mediation.waterfallservice.Waterfall waterfall, Sdk.ConfigurationResponse configuration,
            AdObjectData adObjectData, com.unity3d.mediation.tracking.InstanceHolderBase instanceHolder, long refreshIntervalMillis, int kind) {
        this.kind = kind;
        this.target = target;
        this.waterfall = waterfall;
        this.configuration = configuration;
        this.adObjectData = adObjectData;
        this.instanceHolder = instanceHolder;
        this.refreshIntervalMillis = refreshIntervalMillis;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Tag 0 expects a BannerAdView as target, and any other tag expects
                // BannerShowParams. A mismatch throws ClassCastException when run.
                BannerAdView bannerAdView = (BannerAdView) target;
                // refresh returns at once on a destroyed view, so a task posted before destroy()
                // does nothing.
                bannerAdView.refresh(this.waterfall, this.configuration, this.adObjectData, this.instanceHolder, this.refreshIntervalMillis);
                break;
            default:
                BannerAdView bannerAdView2 = ((BannerShowParams) target).bannerAdView;
                // Both branches pass the stored interval, so a refresh keeps the interval of the
                // load that scheduled it.
                bannerAdView2.refresh(this.waterfall, this.configuration, this.adObjectData, this.instanceHolder, this.refreshIntervalMillis);
                break;
        }
    }
}
