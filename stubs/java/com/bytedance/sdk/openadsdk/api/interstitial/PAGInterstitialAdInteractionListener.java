/* Stand-in for the Pangle (Bytedance) ads SDK (not served): called members only, empty bodies. */
package com.bytedance.sdk.openadsdk.api.interstitial;

/** Show, click and dismiss events of an interstitial ad. */
public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
