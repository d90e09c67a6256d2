package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * Refresh task for a banner. Tag 0 holds the BannerAdView itself, and other tags hold a k0 whose h
 * is the view. Both call b with the same waterfall, config, ad data, tracker and interval.
 */
public final class b implements Runnable {
    public final int a;
    public final Object g;
    public final com.unity3d.mediation.waterfallservice.d b;
    public final Sdk.ConfigurationResponse c;
    public final y d;
    public final com.unity3d.mediation.tracking.f e;
    public final long f;

    public b(Object obj, com.unity3d.mediation.waterfallservice.d waterfall, Sdk.ConfigurationResponse configurationResponse,
            y adObjectData, com.unity3d.mediation.tracking.f instanceHolder, long j10, int i10) {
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
                int i11 = BannerAdView.a;
                bannerAdView.b(this.b, this.c, this.d, this.e, this.f);
                break;
            default:
                BannerAdView bannerAdView2 = ((k0) obj).h;
                int i12 = BannerAdView.a;
                bannerAdView2.b(this.b, this.c, this.d, this.e, this.f);
                break;
        }
    }
}
