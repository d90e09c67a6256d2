package com.unity3d.mediation;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.mediationadapter.ad.rewarded.AdapterReward;

/**
 * Show callbacks of a rewarded ad, called on the main thread. onUserRewarded comes after the
 * reward has been tracked.
 */
public interface IRewardedAdShowListener {

    void onRewardedShowed(RewardedAd ad);

    void onRewardedClicked(RewardedAd ad);

    void onRewardedClosed(RewardedAd ad);

    /**
     * RewardedAd.show routes show errors here through the failure lambda it hands to the base
     * show.
     */
    void onRewardedFailedShow(RewardedAd ad, ShowError error, String message);

    void onUserRewarded(RewardedAd ad, AdapterReward reward);
}
