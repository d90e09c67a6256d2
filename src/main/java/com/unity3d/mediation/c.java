package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * Tag 0 reports the error through onBannerAdViewRefreshed and any other tag through
 * onBannerAdViewFailedLoad. The listener is not checked here; the callers in d check it before
 * queuing.
 */
public final class c implements Runnable {
    public final int a;
    public final BannerAdView b;
    public final LoadError c;
    public final String d;

    public c(BannerAdView bannerAdView, LoadError loadError, String str, int i10) {
        this.a = i10;
        this.b = bannerAdView;
        this.c = loadError;
        this.d = str;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                BannerAdView bannerAdView = this.b;
                bannerAdView.listener.onBannerAdViewRefreshed(bannerAdView, this.c, this.d);
                break;
            default:
                BannerAdView bannerAdView2 = this.b;
                bannerAdView2.listener.onBannerAdViewFailedLoad(bannerAdView2, this.c, this.d);
                break;
        }
    }
}
