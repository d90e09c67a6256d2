package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.ad.AdLoadCallback;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.waterfallservice.AdapterFactory;

/**
 * A full-screen interstitial ad unit. load may be called before initialization finishes; it then
 * waits for it (and fails with SDK_NOT_INITIALIZED if initialization fails). show needs a LOADED
 * unit and reports through the listener on the main thread.
 */
public final class InterstitialAd extends AdUnitBase {

    public InterstitialAd(Activity activity, String adUnitId) {
        super(activity, adUnitId, AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL);
    }

    @Override
    public AdapterFactory getAdapterFactory() {
        // RewardedAd passes 1 here, so the value differs per format.
        return new AdapterClassFactory(activity, 0);
    }

    @Override
    public void load(AdLoadCallback listener) {
        // Anything but INITIALIZED defers the load. LoadAfterInitListener later calls load again,
        // which repeats this check.
        if (initializer.state.get() == InitializationState.INITIALIZED) {
            super.load(listener);
        } else {
            initializer.addListener(new LoadAfterInitListener(this, listener));
        }
    }

    public void show(IInterstitialAdShowListener listener) {
        // The refs are read now, so this show keeps the values current at this call.
        InterstitialAdPresenter presenter = new InterstitialAdPresenter(this, listener, eventTracker, diagnosticEventTracker,
                lineItemIdRef.get(), adNetworkRef.get(), adUnitId, impressionRecord, instanceHolderRef.get(),
                publishImpressionData, requestIdRef.get(), usageTypeRef.get(), activity);
        // A show failure reaches the listener as onInterstitialFailedShow with this ad.
        show((error, message) -> listener.onInterstitialFailedShow(this, error, message), presenter);
    }
}
