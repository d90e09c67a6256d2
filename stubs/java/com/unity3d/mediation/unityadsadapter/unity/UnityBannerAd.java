/* Stand-in for the Unity Mediation Unity Ads adapter (wraps Unity Ads; not served): called members only, empty bodies. */
package com.unity3d.mediation.unityadsadapter.unity;

import com.unity3d.services.banners.BannerView;

/** A Unity Ads banner of the adapter. */
public class UnityBannerAd {
    public BannerView bannerView;
}
