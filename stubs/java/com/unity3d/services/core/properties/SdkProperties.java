/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

/** SDK properties; the deferred initialization failure does nothing. */
public class SdkProperties {
    public static void a(IUnityAdsInitializationListener listener, UnityAds.UnityAdsInitializationError error, String message) {
    }
}
