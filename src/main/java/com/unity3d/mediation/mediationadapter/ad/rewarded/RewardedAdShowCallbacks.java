package com.unity3d.mediation.mediationadapter.ad.rewarded;

import com.unity3d.mediation.mediationadapter.ad.AdapterShowCallback;
import com.unity3d.mediation.mediationadapter.errors.AdapterError;

/**
 * What a rewarded adapter reports while its ad shows.
 */
public interface RewardedAdShowCallbacks extends AdapterShowCallback {
    void onAdImpressed();

    void onAdShowFailed(AdapterError error, String errorMessage);

    void onAdShown();

    void trackAdCompleted();

    /**
     * The reward as the network stated it, with type and amount both strings.
     */
    void onUserRewarded(AdapterReward reward);
}
