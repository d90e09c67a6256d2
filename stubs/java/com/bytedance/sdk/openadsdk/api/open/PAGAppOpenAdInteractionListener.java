/* Stand-in for the Pangle (Bytedance) ads SDK (not served): called members only, empty bodies. */
package com.bytedance.sdk.openadsdk.api.open;

/** Show, click and dismiss events of an app-open ad. */
public interface PAGAppOpenAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
