package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * Tag 0 reports the error through onBannerAdViewRefreshed and any other tag through
 * onBannerAdViewFailedLoad. The listener is not checked here; the callers in d check it before
 * queuing.
 */
public final class BannerFailureRunnable implements Runnable {
    public final int kind;
    public final BannerAdView bannerAdView;
    public final LoadError loadError;
    public final String message;

    public BannerFailureRunnable(BannerAdView bannerAdView, LoadError loadError, String message, int kind) {
        this.kind = kind;
        this.bannerAdView = bannerAdView;
        this.loadError = loadError;
        this.message = message;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every tag other than 0, not only 1, reports a failed load.
        switch (this.kind) {
            case 0:
                BannerAdView bannerAdView = this.bannerAdView;
                // A null listener throws NullPointerException on the thread running this task.
                bannerAdView.listener.onBannerAdViewRefreshed(bannerAdView, this.loadError, this.message);
                break;
            default:
                BannerAdView bannerAdView2 = this.bannerAdView;
                bannerAdView2.listener.onBannerAdViewFailedLoad(bannerAdView2, this.loadError, this.message);
                break;
        }
    }
}
