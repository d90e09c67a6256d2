package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.ad.AdLoadCallback;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.waterfallservice.AdapterFactory;

/**
 * A full-screen rewarded ad unit; loads like InterstitialAd. show takes optional options whose
 * S2S redeem data is sent to the S2S service when the user is rewarded.
 */
public final class RewardedAd extends AdUnitBase {

    public RewardedAd(Activity activity, String adUnitId) {
        super(activity, adUnitId, AdUnitFormat.AD_UNIT_FORMAT_REWARDED);
    }

    @Override
    public AdapterFactory getAdapterFactory() {
        // InterstitialAd passes 0 here, so the value differs per format.
        return new AdapterClassFactory(activity, 1);
    }

    @Override
    public void load(AdLoadCallback listener) {
        // Anything but INITIALIZED defers the load until initialization ends, and load then runs
        // again.
        if (initializer.state.get() == InitializationState.INITIALIZED) {
            super.load(listener);
        } else {
            initializer.addListener(new LoadAfterInitListener(this, listener));
        }
    }

    public void show(IRewardedAdShowListener listener, RewardedAdShowOptions options) {
        // Reads SdkServices.instance, which must already be assigned, or the s2sClient access
        // throws.
        RewardedAdEventHandler handler = new RewardedAdEventHandler(this, options, listener, eventTracker,
                diagnosticEventTracker, SdkServices.instance.s2sClient, lineItemIdRef.get(), adNetworkRef.get(), adUnitId,
                impressionRecord, instanceHolderRef.get(), publishImpressionData, requestIdRef.get(), usageTypeRef.get(), activity);
        // A show failure reaches the listener as onRewardedFailedShow with this ad.
        show((error, message) -> listener.onRewardedFailedShow(this, error, message), handler);
    }
}
