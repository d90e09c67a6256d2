package com.unity3d.mediation.mediationadapter.ad.rewarded;

import android.content.Context;

import com.unity3d.mediation.waterfallservice.LineItemLoadCallback;

import java.util.Map;

/**
 * Loads rewarded ads of one network; reports like InterstitialAdapter.
 */
public interface RewardedAdapter {
    /**
     * LineItemAdapter calls this with the AdapterClassFactory's activity as context.
     */
    void load(Context context, Map<String, String> parameters, LineItemLoadCallback callback);
}
