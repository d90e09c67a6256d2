/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsTokenListener;

/** Deferred load and token callbacks; they do nothing. */
public class UnityAdsImplementation {
    public static void a(IUnityAdsLoadListener listener, String placementId) {
    }

    public static void b(IUnityAdsTokenListener listener) {
    }
}
