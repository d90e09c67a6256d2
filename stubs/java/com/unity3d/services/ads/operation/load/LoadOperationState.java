/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.UnityAds;

/** State of a load operation; its failure callback does nothing. */
public class LoadOperationState {
    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
    }
}
