/* Stand-in for the Pangle (Bytedance) ads SDK (not served): called members only, empty bodies. */
package com.bytedance.sdk.openadsdk.api.reward;

/** Show, click and dismiss events of a rewarded ad, and whether the reward was earned. */
public interface PAGRewardedAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();

    void onUserEarnedReward(PAGRewardItem item);

    void onUserEarnedRewardFail(int code, String message);
}
