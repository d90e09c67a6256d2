/* Stand-in for the Pangle (Bytedance) ads SDK (not served): called members only, empty bodies. */
package com.bytedance.sdk.openadsdk.api.init;

/** Receives the bidding token the SDK collected. */
public interface BiddingTokenCallback {
    void onBiddingTokenCollected(String token);
}
