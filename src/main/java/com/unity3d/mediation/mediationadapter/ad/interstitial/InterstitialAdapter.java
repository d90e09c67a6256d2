package com.unity3d.mediation.mediationadapter.ad.interstitial;

import android.content.Context;

import com.unity3d.mediation.waterfallservice.LineItemLoadCallback;

import java.util.Map;

/**
 * Loads interstitials of one network. The adapter reports through the callback exactly once:
 * onLoaded with its AdAdapter, or onLoadFailed with a code and message.
 */
public interface InterstitialAdapter {
    /**
     * LineItemAdapter kind 20 calls this with the AdapterClassFactory's activity and the line
     * item's config.
     */
    void load(Context context, Map<String, String> parameters, LineItemLoadCallback callback);
}
