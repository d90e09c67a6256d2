/*
 * A bundle of what a finished banner load hands to the show step: the target view, the waterfall
 * and configuration used, the ad object data, the instance holder, the request id, the refresh
 * interval and the load count. The constructor copies each argument into its final field of the
 * same name.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.waterfallservice.Waterfall;

/**
 * Load results handed to the show step. Every field except requestId is required non-null.
 */
public final class BannerShowParams {
    public final BannerAdView bannerAdView;
    public final Waterfall waterfall;
    public final Sdk.ConfigurationResponse configuration;
    public final AdObjectData adObjectData;
    public final InstanceHolderBase instanceHolder;
    public final String requestId;
    public final long refreshIntervalMillis;
    public final int loadCount;

    /**
     * The arguments come in a different order from the fields: loadCount and refreshIntervalMillis
     * come first and requestId comes last.
     */
    public BannerShowParams(int loadCount, long refreshIntervalMillis, @NonNull BannerAdView bannerAdView, @NonNull AdObjectData adObjectData, @NonNull Sdk.ConfigurationResponse configuration, @NonNull InstanceHolderBase instanceHolder, @NonNull Waterfall waterfall, @Nullable String requestId) {
        this.bannerAdView = bannerAdView;
        this.waterfall = waterfall;
        this.configuration = configuration;
        this.adObjectData = adObjectData;
        this.instanceHolder = instanceHolder;
        this.refreshIntervalMillis = refreshIntervalMillis;
        this.loadCount = loadCount;
        this.requestId = requestId;
    }
}
