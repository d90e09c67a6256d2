/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.ads;

/** Initialization listener; only named as a type. */
public interface IUnityAdsInitializationListener {
}
