/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.ads;

/** Load listener; only named as a type. */
public interface IUnityAdsLoadListener {
}
