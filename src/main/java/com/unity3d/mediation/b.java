package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * Refresh task for a banner. Tag 0 holds the BannerAdView itself, and other tags hold the
 * BannerShowParams of the shown load. Both refresh with the same waterfall, config, ad data, tracker
 * and interval.
 */
public final class b implements Runnable {
    public final int a;
    public final Object g;
    public final com.unity3d.mediation.waterfallservice.Waterfall b;
    public final Sdk.ConfigurationResponse c;
    public final AdObjectData d;
    public final com.unity3d.mediation.tracking.InstanceHolderBase e;
    public final long f;

    public b(Object obj, com.unity3d.mediation.waterfallservice.Waterfall waterfall, Sdk.ConfigurationResponse configurationResponse,
            AdObjectData adObjectData, com.unity3d.mediation.tracking.InstanceHolderBase instanceHolder, long j10, int i10) {
        this.a = i10;
        this.g = obj;
        this.b = waterfall;
        this.c = configurationResponse;
        this.d = adObjectData;
        this.e = instanceHolder;
        this.f = j10;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i10 = this.a;
        Object obj = this.g;
        switch (i10) {
            case 0:
                BannerAdView bannerAdView = (BannerAdView) obj;
                int i11 = BannerAdView.instanceCount;
                bannerAdView.refresh(this.b, this.c, this.d, this.e, this.f);
                break;
            default:
                BannerAdView bannerAdView2 = ((BannerShowParams) obj).bannerAdView;
                int i12 = BannerAdView.instanceCount;
                bannerAdView2.refresh(this.b, this.c, this.d, this.e, this.f);
                break;
        }
    }
}
