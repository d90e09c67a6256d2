/* Stand-in for the Unity Mediation Unity Ads adapter (wraps Unity Ads; not served): called members only, empty bodies. */
package com.unity3d.mediation.unityadsadapter.unity;

import com.unity3d.mediation.AdRequestHandler;
import com.unity3d.services.banners.BannerView;

/** Banner load listener of the adapter; Unity Ads calls it never. */
public class UnityBannerListener implements BannerView.IListener {
    public UnityBannerListener(UnityBannerAd bannerAd, AdRequestHandler handler) {
    }
}
