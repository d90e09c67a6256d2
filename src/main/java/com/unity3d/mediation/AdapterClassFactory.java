/*
 * Builds waterfall line item adapters for one ad kind, picking rewarded or interstitial adapters
 * from MediationAdaptersManager.INSTANCE for each ad network and wrapping each in a
 * LineItemAdapter that also holds this factory.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdapter;
import com.unity3d.mediation.waterfallservice.AdapterFactory;
import com.unity3d.mediation.waterfallservice.LineItemAdapter;

/**
 * Chooses between rewarded and interstitial adapters by adKind.
 */
public final class AdapterClassFactory implements AdapterFactory {

    public final int adKind;
    public final Activity activity;

    public AdapterClassFactory(Activity activity, int adKind) {
        this.adKind = adKind;
        this.activity = activity;
    }

    @Override
    public final LineItemAdapter createAdapter(AdNetwork network) {

        switch (adKind) {
            // default shares case 1, so any adKind other than 0, such as 5, gets a rewarded
            // adapter.
            default:
            case 1:
                RewardedAdapter rewardedAdapter = MediationAdaptersManager.INSTANCE.getRewardedAdAdapterForAdNetwork(network);
                return new LineItemAdapter(22, this, rewardedAdapter);
            case 0:
                InterstitialAdapter interstitialAdapter = MediationAdaptersManager.INSTANCE.getInterstitialAdAdapterForAdNetwork(network);
                return new LineItemAdapter(20, this, interstitialAdapter);
        }
    }

    @Override
    public final Class getAdapterClass() {
        // Uses the same kind mapping as createAdapter; the two switches must change together or
        // the reported class will not match the built adapter.
        switch (adKind) {
            default:
            case 1:
                return RewardedAdapter.class;
            case 0:
                return InterstitialAdapter.class;
        }
    }


}
