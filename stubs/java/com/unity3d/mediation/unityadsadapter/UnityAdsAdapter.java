/* Stand-in for the Unity Mediation Unity Ads adapter (wraps Unity Ads; not served): called members only, empty bodies. */
package com.unity3d.mediation.unityadsadapter;

import com.unity3d.mediation.unityadsadapter.unity.UnityBannerAd;

/** The Unity Ads adapter; bannerAd is its current banner. */
public class UnityAdsAdapter {
    public UnityBannerAd bannerAd;
}
