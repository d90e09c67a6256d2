package com.unity3d.mediation.waterfallservice;

import com.unity3d.mediation.AdRequestHandler;
import com.unity3d.mediation.AdapterClassFactory;
import com.unity3d.mediation.BannerHolder;
import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdapter;

import java.util.HashMap;

/**
 * A network adapter bound to the context it loads with, as an AdapterFactory creates it. Kind 20
 * is an interstitial and kind 22 a rewarded adapter of an AdapterClassFactory (its activity);
 * kind 21 a banner adapter of a banner's AdRequestHandler (the banner view's context).
 */
public final class LineItemAdapter {
    public final int kind;
    public final Object factory;
    public final Object adapter;

    public LineItemAdapter(int kind, Object factory, Object adapter) {
        this.kind = kind;
        this.factory = factory;
        this.adapter = adapter;
    }

    /**
     * Casts must match kind, or a ClassCastException is thrown here; any kind other than 20 and 21
     * is loaded as rewarded.
     */
    public void load(LineItemLoadCallback callback, HashMap<String, String> config) {
        switch (kind) {
            case 20:
                ((InterstitialAdapter) adapter).load(((AdapterClassFactory) factory).activity, config, callback);
                break;
            case 21:
                // The banner view's context is read when the load starts, not when this object is
                // created.
                BannerHolder holder = (BannerHolder) ((AdRequestHandler) factory).waterfallService;
                ((BannerAdapter) adapter).load(holder.bannerAdView.getContext(), config, callback);
                break;
            default:
                ((RewardedAdapter) adapter).load(((AdapterClassFactory) factory).activity, config, callback);
                break;
        }
    }
}
