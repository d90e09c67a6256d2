package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdapter;

/** This is the abstract base class for the adapters.
 * */
public abstract class MediationAdapter2 {

    /**
     * @return A unique name of the adapter.
     */
    public abstract String getAdapterName();

    /**
     * @return InterstitialAdapter instance that will handle loading/showing functionality of an
     * interstitial ad.
     */
    public abstract InterstitialAdapter getInterstitialAdapter();

    /**
     * @return RewardedAdapter instance that will handle loading/showing functionality of a
     * Rewarded ad.
     */
    public abstract RewardedAdapter getRewardedAdapter();

    /**
     * @return BannerAdapter instance that will handle loading functionality of a
     * banner ad.
     */
    public abstract BannerAdapter getBannerAdapter();

    /**
     *  @return extras that may be used by adapter implementations; null by default.
     */
    public AdapterTag getExtras() {
        // Callers must be ready for null, since this base version never returns anything else; a
        // subclass supplies extras only by overriding this method.
        return null;
    }
}
