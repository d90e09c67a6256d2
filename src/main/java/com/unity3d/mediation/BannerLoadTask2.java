package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdCallback;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.Waterfall;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Runs on the banner executor after a line item fills. It prepares the adapter on the dispatcher,
 * records impression data, and then starts the adapter load.
 */
public final class BannerLoadTask2 implements Runnable {
    public final BannerAdCallback adapter;
    public final LineItem waterfallItem;
    public final Sdk.ConfigurationResponse configuration;
    public final Waterfall waterfallCallback;
    public final AdObjectData placementInfo;
    public final InstanceHolderBase trackerRef;
    public final String adUnitId;
    public final long loadStartMs;
    public final int priority;
    public final BannerLoadCallback owner;

    public BannerLoadTask2(
            BannerLoadCallback owner, BannerAdCallback adapter, LineItem waterfallItem,
            Sdk.ConfigurationResponse configuration, Waterfall waterfallCallback,
            AdObjectData placementInfo, InstanceHolderBase trackerRef, String adUnitId,
            long loadStartMs, int priority) {
        this.owner = owner;
        this.adapter = adapter;
        this.waterfallItem = waterfallItem;
        this.configuration = configuration;
        this.waterfallCallback = waterfallCallback;
        this.placementInfo = placementInfo;
        this.trackerRef = trackerRef;
        this.adUnitId = adUnitId;
        this.loadStartMs = loadStartMs;
        this.priority = priority;
    }

    @Override
    public final void run() {
        BannerAdView banner = owner.banner;

        // A destroyed banner stops here, before anything is dispatched or recorded.
        if (banner.destroyed.get()) {
            return;
        }

        // The dispatched task counts this down.
        CountDownLatch latch = new CountDownLatch(1);

        // Run on the dispatcher
        banner.taskRunner.post(
                new BannerAdapterSwap(
                        owner.banner,
                        adapter,
                        latch
                )
        );

        // Waits at most ten seconds for the dispatched task
        try {
            // The return value of await is ignored, so after the timeout the load continues even
            // if the dispatched task has not finished.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // The interrupt flag is restored, but the load still goes ahead.
            Thread.currentThread().interrupt();
        }

        banner.impressionRecord.adapterVersion = waterfallItem.adapterVersion;
        // Micros are converted to units, so 2,500,000 micros becomes 2.5.
        banner.impressionRecord.revenue = waterfallItem.revenueMicros / 1000000.0;
        banner.impressionRecord.timestamp = waterfallItem.revenueMicros;
        banner.impressionRecord.currency = EventTracker.adapterName(waterfallItem.adNetwork);
        banner.impressionRecord.mediationVersion = waterfallItem.lineItemId;
        banner.impressionRecord.bidderName = waterfallItem.bidderName;
        banner.impressionRecord.appKey = waterfallItem.appKey.name();
        banner.impressionRecord.precision = adapter.getPrecision();
        banner.impressionRecord.adUnitId = banner.getAdUnitId();
        banner.impressionRecord.networkVersion = banner.gameInfo.appVersion;
        banner.impressionRecord.sessionId = configuration.getIsoCountryCode();
        banner.impressionRecord.setFormatName(configuration.getAdUnit().getAdUnitFormat());
        banner.impressionRecord.adNetworkName = configuration.getAdUnit().getAdUnitName();
        banner.impressionRecord.placementId = configuration.getInstanceId();
        banner.impressionRecord.sdkVersion = waterfallItem.sdkVersion.name();
        // show and failShow later read these refs when reporting.
        banner.lineItemId.set(waterfallItem.lineItemId);
        banner.adNetwork.set(waterfallItem.adNetwork);
        banner.usageType.set(waterfallItem.usageType);
        // The adapter load starts only after the impression fields are set, so its callbacks see a
        // filled record.
        adapter.load(
                new BannerShowParams(
                        priority,
                        loadStartMs,
                        banner,
                        placementInfo,
                        configuration,
                        trackerRef,
                        waterfallCallback,
                        adUnitId
                )
        );

    }

}
