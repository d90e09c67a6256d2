package com.unity3d.mediation.mediationadapter.ad.banner;

import android.content.Context;

import com.unity3d.mediation.waterfallservice.LineItemLoadCallback;

import java.util.Map;

/**
 * Loads banners of one network; a success hands a BannerAdCallback to onLoaded.
 */
public interface BannerAdapter {
    /**
     * Unlike the interstitial and rewarded adapters, onLoaded here receives a BannerAdCallback.
     */
    void load(Context context, Map<String, String> parameters, LineItemLoadCallback callback);
}
