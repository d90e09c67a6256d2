/*
 * Holds one BannerAdView so the BannerAdRunnable tasks created for it all work on the same view.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

public final class BannerHolder {
    public final BannerAdView bannerAdView;

    public BannerHolder(@NonNull BannerAdView bannerAdView) {
        this.bannerAdView = bannerAdView;
    }

}
