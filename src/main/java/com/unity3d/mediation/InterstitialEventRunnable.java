/*
 * Runs one interstitial ad event, chosen by an action code. Code 0 publishes impression data built
 * from the presenter's record, and code 1 publishes a null impression. Code 2 reports shown, code
 * 3 reports clicked, and any other code reports closed to the presenter's listener.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

public final class InterstitialEventRunnable implements Runnable {
    public final int action;
    public final InterstitialAdPresenter interstitialAdPresenter;

    public InterstitialEventRunnable(@NonNull InterstitialAdPresenter interstitialAdPresenter, int action) {
        this.action = action;
        this.interstitialAdPresenter = interstitialAdPresenter;
    }

    @Override
    public void run() {
        switch (action) {
            case (0):
                ImpressionEventPublisher.publish(interstitialAdPresenter.adUnitId, interstitialAdPresenter.impressionRecord.buildImpressionData());
                break;
            case (1):
                ImpressionEventPublisher.publish(interstitialAdPresenter.adUnitId, null);
                break;
            case (2):
                interstitialAdPresenter.listener.onInterstitialShowed(interstitialAdPresenter.ad);
                break;
            case (3):
                interstitialAdPresenter.listener.onInterstitialClicked(interstitialAdPresenter.ad);
                break;
            // The default case covers 4 and every other unlisted code, so an unexpected code
            // reports a close.
            default:
                interstitialAdPresenter.listener.onInterstitialClosed(interstitialAdPresenter.ad);
        }
    }
}
