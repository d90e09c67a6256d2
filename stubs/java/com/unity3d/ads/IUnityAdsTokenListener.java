/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.ads;

/** Receives a header-bidding token. */
public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
