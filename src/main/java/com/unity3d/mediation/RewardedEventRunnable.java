/*
 * Runs one rewarded-ad event against a RewardedAdEventHandler, chosen by eventType: 0 reports the
 * show, 1 publishes impression data built from the handler's record, 2 publishes null for the ad
 * unit, 3 reports the close, and any other value reports a click.
 */
package com.unity3d.mediation;

public final class RewardedEventRunnable implements Runnable {
    public final int eventType;
    public final RewardedAdEventHandler rewardedAd;

    public RewardedEventRunnable(RewardedAdEventHandler rewardedAd, int eventType) {
        this.eventType = eventType;
        this.rewardedAd = rewardedAd;
    }

    @Override
    public void run() {
        switch (eventType) {
            case 0:
                rewardedAd.showListener.onRewardedShowed(rewardedAd.ad);
                break;
            case 1:
                ImpressionEventPublisher.publish(rewardedAd.adUnitId, rewardedAd.impressionRecord.buildImpressionData());
                break;
            case 2:
                ImpressionEventPublisher.publish(rewardedAd.adUnitId, null);
                break;
            case 3:
                rewardedAd.showListener.onRewardedClosed(rewardedAd.ad);
                break;
            // Catches every code above 3 and every negative code.
            default:
                rewardedAd.showListener.onRewardedClicked(rewardedAd.ad);
                break;
        }
    }

}
