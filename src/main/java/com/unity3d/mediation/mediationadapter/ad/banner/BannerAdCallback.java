package com.unity3d.mediation.mediationadapter.ad.banner;

import com.unity3d.mediation.BannerShowParams;

/**
 * A loaded banner. load(params) makes its view and hands it back through
 * params.bannerAdView.onBannerViewReady(params, view), or reports onBannerViewFailed; while it
 * shows, the network's impressions and clicks go to onBannerImpression and onBannerClicked.
 */
public interface BannerAdCallback {
    String getPrecision();

    /**
     * Nothing is returned; the banner view or its failure comes back through params.bannerAdView.
     */
    void load(BannerShowParams params);
}
