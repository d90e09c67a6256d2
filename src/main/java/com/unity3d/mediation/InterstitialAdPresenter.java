/*
 * Relays one interstitial ad's adapter events to the publisher's listener on the activity's UI
 * thread and to tracking. Each event posts an InterstitialEventRunnable or a lambda through
 * activity.runOnUiThread. It then sends a line-item event or a diagnostic built from context fixed
 * at construction: line item, network, ad unit, request id, usage type and instance holder.
 * Completion and show failure first set the ad's state to UNLOADED. When impression data is
 * published, the shared impression record is changed in place.
 */
package com.unity3d.mediation;

import android.app.Activity;

import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdEvents;
import com.unity3d.mediation.mediationadapter.errors.AdapterError;
import com.unity3d.mediation.tracking.AnalyticsBase;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.EventTrackerBase;
import com.unity3d.mediation.tracking.InstanceHandle;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;

import java.util.Date;
import java.util.UUID;

public final class InterstitialAdPresenter implements InterstitialAdEvents {
    public final Activity activity;
    public final InterstitialAd ad;
    public final AdNetwork adNetwork;
    public final String lineItemId;
    /**
     * onAdImpression rewrites this record's id and timestamp in place when publishImpressionData
     * is true.
     */
    public final ImpressionRecord impressionRecord;
    public final AnalyticsBase diagnostics;
    /**
     * Chooses which runnable code onAdImpression posts and whether the record gets a new id and
     * timestamp.
     */
    public final boolean publishImpressionData;
    /**
     * Called only from runnables posted to the activity's UI thread.
     */
    public final IInterstitialAdShowListener listener;
    public final String requestId;

    public final InstanceHolderBase instanceHolder;
    public final String adUnitId;
    public final EventTrackerBase eventTracker;
    public final Enums.UsageType usageType;

    public InterstitialAdPresenter(InterstitialAd ad, IInterstitialAdShowListener listener, EventTrackerBase eventTracker, AnalyticsBase diagnostics, String lineItemId,
                            AdNetwork adNetwork, String adUnitId, ImpressionRecord impressionRecord, InstanceHolderBase instanceHolder, boolean publishImpressionData, String requestId,
                            Enums.UsageType usageType, Activity activity) {
        this.ad = ad;
        this.listener = listener;
        this.eventTracker = eventTracker;
        this.diagnostics = diagnostics;
        this.lineItemId = lineItemId;
        this.adNetwork = adNetwork;
        this.adUnitId = adUnitId;
        this.impressionRecord = impressionRecord;
        this.publishImpressionData = publishImpressionData;
        this.instanceHolder = instanceHolder;
        this.requestId = requestId;
        this.usageType = usageType;
        this.activity = activity;
    }

    @Override
    public void onAdImpression() {
        Runnable runnable;
        // Only a published impression gets a fresh impression id and timestamp; otherwise the existing
        // metadata is reused, with a different event type.
        if (publishImpressionData) {
            // a published impression gets a fresh impression id and timestamp
            impressionRecord.impressionId = UUID.randomUUID().toString();
            // The time goes into timestamp; revenueMicros is the revenue slot.
            impressionRecord.timestamp = String.valueOf(new Date().getTime());
            // The record is updated before this runnable is built and posted, so the new id and
            // timestamp are already set when it runs.
            runnable = new InterstitialEventRunnable(this, 0);
        } else {
            runnable = new InterstitialEventRunnable(this, 1);
        }
        // runOnUiThread runs at once on the UI thread and otherwise queues the work. The tracking
        // event below is sent on the calling thread, so it may go out before the posted runnable
        // runs.
        activity.runOnUiThread(runnable);
        ((EventTracker) eventTracker).sendLineItemEvent(lineItemId, EventTracker.adapterName(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_IMPRESSION, instanceHolder, adUnitId, requestId, usageType, 1);
    }

    @Override
    public void onAdComplete() {
        // The state changes before the completion callback is posted, so anything that callback
        // triggers already sees the ad as UNLOADED.
        ad.adState.setState(AdState.UNLOADED);
        final Runnable complete = new InterstitialEventRunnable(this, 4);
        activity.runOnUiThread(complete);
        ((EventTracker) eventTracker).sendLineItemEvent(lineItemId, EventTracker.adapterName(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_COMPLETE, instanceHolder, adUnitId, requestId, usageType, 1);
    }

    @Override
    public void onAdShown() {
        // Unlike completion, showing leaves the ad's state unchanged.
        final Runnable shown = new InterstitialEventRunnable(this, 2);
        activity.runOnUiThread(shown);
        ((EventTracker) eventTracker).sendLineItemEvent(lineItemId, EventTracker.adapterName(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_AD_SHOWN, instanceHolder, adUnitId, requestId, usageType, 1);
    }

    @Override
    public void onShowFailed(AdapterError error, String message) {
        // As in onAdComplete, the ad is set to UNLOADED before the listener hears of the failure.
        ad.adState.setState(AdState.UNLOADED);
        // The lambda captures error and message and converts the adapter error with
        // ShowError.asShowError only when it runs on the UI thread.
        Runnable runnable = () -> listener.onInterstitialFailedShow(ad, ShowError.asShowError(error), message);
        activity.runOnUiThread(runnable);

        // This needs instanceHolder to be an InstanceHandle and diagnostics to be a
        // DiagnosticEventTracker.
        String pid = ((InstanceHandle) instanceHolder).configResponse.getInstanceId();
        ((DiagnosticEventTracker) diagnostics).reportAdapterShowFailed(AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL, adUnitId, pid, lineItemId, adNetwork, usageType, error, message);
    }
}
