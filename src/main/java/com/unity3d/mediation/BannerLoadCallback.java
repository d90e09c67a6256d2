/*
 * Receives the outcome of one banner waterfall load and holds that load's context: count, refresh
 * interval, configuration, waterfall, instance holder and request id. A filled line item is passed
 * to a BannerFillTask on the banner's executor with this callback as owner. A load with no fill
 * goes to the banner's handleLoadFailure with the same context.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdCallback;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.waterfallservice.LineItem;
import com.unity3d.mediation.waterfallservice.Waterfall;

public final class BannerLoadCallback implements AdLoadCallback {
    public final BannerAdView banner;
    public final Sdk.ConfigurationResponse configuration;
    public final Waterfall waterfall;
    public final AdObjectData adObjectData;
    public final InstanceHolderBase instanceHolder;
    public final String requestId;
    public final long refreshIntervalMillis;
    public final int loadCount;

    public BannerLoadCallback(
            int loadCount, long refreshIntervalMillis, BannerAdView banner, AdObjectData adObjectData,
            Sdk.ConfigurationResponse configuration, InstanceHolderBase instanceHolder,
            Waterfall waterfall, String requestId
    ) {
        this.banner = banner;
        this.configuration = configuration;
        this.waterfall = waterfall;
        this.adObjectData = adObjectData;
        this.instanceHolder = instanceHolder;
        this.requestId = requestId;
        this.refreshIntervalMillis = refreshIntervalMillis;
        this.loadCount = loadCount;
    }

    @Override
    public final void onLoaded(Object object, LineItem lineItem) {

        // The loaded object must be a BannerAdCallback; anything else throws ClassCastException
        // here.
        BannerAdCallback adapter = (BannerAdCallback) object;

        // Submitting keeps the fill task's wait of up to ten seconds off the thread that delivered
        // this callback.
        banner.executor.submit(
                new BannerFillTask(
                        this,
                        adapter,
                        lineItem,
                        configuration,
                        waterfall,
                        adObjectData,
                        instanceHolder,
                        requestId,
                        refreshIntervalMillis,
                        loadCount
                )
        );
    }

    @Override
    public final void onLoadFailed(LoadError error) {
        // The waterfall's LoadError is passed through, with a fixed message in place of any
        // detail.
        banner.handleLoadFailure(
                waterfall,
                configuration,
                adObjectData,
                instanceHolder,
                refreshIntervalMillis,
                loadCount,
                error,
                "No line item filled!"
        );
    }
}
