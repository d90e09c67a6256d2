package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdCallback;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.Waterfall;

/**
 * Carries one banner request's context from the waterfall to the load task.
 */
public final class BannerLoadCallback implements AdLoadCallback {
    public final BannerAdView banner;
    public final Sdk.ConfigurationResponse configuration;
    public final Waterfall waterfallCallback;
    public final AdObjectData placementInfo;
    public final InstanceHolderBase trackerRef;
    public final String adUnitId;
    public final long loadStartMs;
    public final int priority;

    public BannerLoadCallback(
            int priority, long loadStartMs, BannerAdView banner, AdObjectData placementInfo,
            Sdk.ConfigurationResponse configuration, InstanceHolderBase trackerRef,
            Waterfall waterfallCallback, String adUnitId
    ) {
        this.banner = banner;
        this.configuration = configuration;
        this.waterfallCallback = waterfallCallback;
        this.placementInfo = placementInfo;
        this.trackerRef = trackerRef;
        this.adUnitId = adUnitId;
        this.loadStartMs = loadStartMs;
        this.priority = priority;
    }

    @Override
    public final void onLoaded(Object object, LineItem lineItem) {

        // Assumes the waterfall produced a banner adapter; any other type throws
        // ClassCastException.
        BannerAdCallback adapter = (BannerAdCallback) object;

        // The work moves to the banner's executor, so this callback returns at once; the destroyed
        // check happens in the task.
        banner.executor.submit(
                new BannerLoadTask2(
                        this,
                        adapter,
                        lineItem,
                        configuration,
                        waterfallCallback,
                        placementInfo,
                        trackerRef,
                        adUnitId,
                        loadStartMs,
                        priority
                )
        );
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        int count = BannerAdView.instanceCount;
        // Every failure is passed on with the same fixed message, whatever the error.
        banner.handleLoadFailure(
                waterfallCallback,
                configuration,
                placementInfo,
                trackerRef,
                loadStartMs,
                priority,
                error,
                "No line item filled!"
        );
    }
}
