package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;

/**
 * Banner callbacks, all called on the main thread. A refresh reports onBannerAdViewRefreshed with
 * a null error when it succeeds.
 */
public interface IBannerAdViewListener {

    void onBannerAdViewLoaded(BannerAdView bannerAdView);

    void onBannerAdViewFailedLoad(BannerAdView bannerAdView, LoadError error, String message);

    void onBannerAdViewClicked(BannerAdView bannerAdView);

    /**
     * A null error means the refresh succeeded, and a non-null error means it failed.
     */
    void onBannerAdViewRefreshed(BannerAdView bannerAdView, LoadError error, String message);
}
