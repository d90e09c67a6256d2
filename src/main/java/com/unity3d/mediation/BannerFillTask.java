/*
 * Finishes a banner load on a worker thread once a line item has filled. If the banner is not
 * destroyed, it posts a BannerAdapterSwap to the banner's task runner and waits on a latch for up
 * to ten seconds. It then copies the line item's pricing and identity and the configuration's ad
 * unit data into the banner's impression record and stores the line item id, network and usage
 * type on the banner. Last, it asks the adapter to load with a BannerShowParams built from the
 * same load context.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdCallback;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.Waterfall;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BannerFillTask implements Runnable {
    public final BannerAdCallback adapter;
    public final LineItem lineItem;
    public final Sdk.ConfigurationResponse configuration;
    public final Waterfall waterfall;
    public final AdObjectData adObjectData;
    public final InstanceHolderBase instanceHolder;
    public final String requestId;
    public final long refreshIntervalMillis;
    public final int loadCount;
    public final BannerLoadCallback owner;

    public BannerFillTask(
            BannerLoadCallback owner, BannerAdCallback adapter, LineItem lineItem,
            Sdk.ConfigurationResponse configuration, Waterfall waterfall,
            AdObjectData adObjectData, InstanceHolderBase instanceHolder, String requestId,
            long refreshIntervalMillis, int loadCount) {
        this.owner = owner;
        this.adapter = adapter;
        this.lineItem = lineItem;
        this.configuration = configuration;
        this.waterfall = waterfall;
        this.adObjectData = adObjectData;
        this.instanceHolder = instanceHolder;
        this.requestId = requestId;
        this.refreshIntervalMillis = refreshIntervalMillis;
        this.loadCount = loadCount;
    }

    @Override
    public final void run() {
        BannerAdView banner = owner.banner;

        // A destroyed banner gets no swap, no record update and no adapter load.
        if (banner.destroyed.get()) {
            return;
        }

        // One count, handed to the swap task, so this thread can wait for it to be counted down.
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
            // The boolean result is ignored, so after a timeout the record fill and adapter load
            // still run.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it; the task then goes on as after
            // a timeout.
            Thread.currentThread().interrupt();
        }

        banner.impressionRecord.currency = lineItem.currency;
        // Micros become units by floating division, e.g. 2500000 micros gives 2.5, while
        // revenueMicros keeps the raw value.
        banner.impressionRecord.revenue = lineItem.revenueMicros / 1000000.0;
        banner.impressionRecord.revenueMicros = lineItem.revenueMicros;
        banner.impressionRecord.adSourceName = EventTracker.adapterName(lineItem.adNetwork);
        banner.impressionRecord.lineItemId = lineItem.lineItemId;
        banner.impressionRecord.lineItemName = lineItem.lineItemName;
        banner.impressionRecord.lineItemPriority = lineItem.priorityType.name();
        banner.impressionRecord.precision = adapter.getPrecision();
        banner.impressionRecord.adUnitId = banner.getAdUnitId();
        banner.impressionRecord.appVersion = banner.gameInfo.appVersion;
        banner.impressionRecord.country = configuration.getIsoCountryCode();
        banner.impressionRecord.setFormatName(configuration.getAdUnit().getAdUnitFormat());
        banner.impressionRecord.adUnitName = configuration.getAdUnit().getAdUnitName();
        banner.impressionRecord.adSourceInstance = configuration.getInstanceId();
        banner.impressionRecord.revenueAccuracy = lineItem.revenueAccuracy.name();
        // These banner fields are set before adapter.load, so they already describe this line item
        // when the load starts.
        banner.lineItemId.set(lineItem.lineItemId);
        banner.adNetwork.set(lineItem.adNetwork);
        banner.usageType.set(lineItem.usageType);
        // BannerShowParams carries the same load count, refresh interval, configuration,
        // waterfall, instance holder and request id this task received.
        adapter.load(
                new BannerShowParams(
                        loadCount,
                        refreshIntervalMillis,
                        banner,
                        adObjectData,
                        configuration,
                        instanceHolder,
                        waterfall,
                        requestId
                )
        );

    }

}
