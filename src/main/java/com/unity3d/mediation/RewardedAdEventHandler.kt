/*
 * Receives show-lifecycle callbacks from a rewarded ad adapter and relays them to the publisher's
 * show listener on the activity's UI thread, while reporting the same moments elsewhere.
 * Impressions, shown, completion and reward send line-item events through the event tracker, and
 * show failures go to analytics instead. A reward also sends a diagnostic event and, when show
 * options carry redeem data, a server-to-server redeem report. Failure and completion set the ad
 * back to UNLOADED before the listener is notified. Listener calls go through
 * RewardedEventRunnable with a numeric code (0 shown, 1 published impression, 2 unpublished
 * impression, 3 completion) or through inline runnables.
 */
package com.unity3d.mediation

import android.app.Activity
import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.errors.ShowError
import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.ad.rewarded.AdapterReward
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdShowCallbacks
import com.unity3d.mediation.mediationadapter.errors.AdapterError
import com.unity3d.mediation.s2s.S2SReporterBase
import com.unity3d.mediation.tracking.AnalyticsBase
import com.unity3d.mediation.tracking.DiagnosticEventTracker
import com.unity3d.mediation.tracking.EventTracker
import com.unity3d.mediation.tracking.EventTrackerBase
import com.unity3d.mediation.tracking.InstanceHandle
import com.unity3d.mediation.tracking.InstanceHolderBase
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload
import com.unity3d.mediation.tracking.v2.proto.LineItemAction
import java.util.Date
import java.util.HashMap
import java.util.UUID

/**
 * instanceHolder is cast to InstanceHandle on show failure and on reward, so those paths need that
 * concrete type or they throw ClassCastException.
 */
internal class RewardedAdEventHandler(
    @JvmField val ad: RewardedAd,
    private val showOptions: RewardedAdShowOptions?,
    @JvmField val showListener: IRewardedAdShowListener,
    private val eventTracker: EventTrackerBase,
    private val analytics: AnalyticsBase,
    private val s2sReporter: S2SReporterBase,
    private val lineItemId: String,
    private val adNetwork: AdNetwork?,
    @JvmField val adUnitId: String,
    @JvmField val impressionRecord: ImpressionRecord,
    private val instanceHolder: InstanceHolderBase,
    private val publishImpressionData: Boolean,
    private val requestId: String?,
    private val usageType: Enums.UsageType,
    private val activity: Activity) : RewardedAdShowCallbacks {

    override fun onAdImpressed()
    {
        val callback: RewardedEventRunnable
        // Only a published impression gets a fresh impression id and request time. They are written before
        // the runnable is posted, so it sees the new values.
        if (publishImpressionData) {
            impressionRecord.impressionId = UUID.randomUUID().toString()
            impressionRecord.timestamp = Date().time.toString()
            callback = RewardedEventRunnable(
                this,
                1
            )
        } else {
            // Without publishing, the impression record keeps whatever id and timestamp it already
            // had.
            callback = RewardedEventRunnable(
                this,
                2
            )
        }
        // Posted before the line-item event is sent. If this callback already runs on the UI
        // thread, runOnUiThread runs the runnable at once rather than queueing it.
        activity.runOnUiThread(callback)
        eventTracker.sendLineItemEvent(
            lineItemId,
            EventTracker.adapterName(adNetwork),
            LineItemAction.LINE_ITEM_ACTION_IMPRESSION,
            instanceHolder,
            adUnitId,
            requestId,
            usageType,
            1
        )
    }

    override fun onAdShowFailed(error: AdapterError, errorMessage: String)
    {
        // Set before the listener runnable is posted, so the listener already sees the ad as
        // UNLOADED.
        ad.adState.setState(AdState.UNLOADED)
        val callback = Runnable {
            // The adapter error is turned into the public ShowError type, and the message is
            // passed through unchanged.
            showListener.onRewardedFailedShow(ad, ShowError.asShowError(error), errorMessage)
        }
        activity.runOnUiThread(callback)
        // The cast throws if the holder is not an InstanceHandle, and then the analytics report is
        // not sent, although the listener was already posted.
        val instanceId = (instanceHolder as InstanceHandle).configResponse.instanceId
        analytics.reportAdapterShowFailed(
            AdUnitFormat.AD_UNIT_FORMAT_REWARDED,
            adUnitId,
            instanceId,
            lineItemId,
            adNetwork,
            usageType,
            error,
            errorMessage
        )
    }

    override fun onAdShown() {
        // Code 0 selects the shown notification.
        val callback = RewardedEventRunnable(
            this,
            0
        )
        activity.runOnUiThread(callback)

        eventTracker.sendLineItemEvent(
            lineItemId,
            EventTracker.adapterName(adNetwork),
            LineItemAction.LINE_ITEM_ACTION_AD_SHOWN,
            instanceHolder,
            adUnitId,
            requestId,
            usageType,
            1
        )
    }

    override fun trackAdCompleted() {
        // Completion, like a show failure, returns the ad to UNLOADED before the listener is
        // posted.
        ad.adState.setState(AdState.UNLOADED)
        val callback = RewardedEventRunnable(
            this,
            3
        )
        activity.runOnUiThread(callback)
        eventTracker.sendLineItemEvent(
            lineItemId,
            EventTracker.adapterName(adNetwork),
            LineItemAction.LINE_ITEM_ACTION_COMPLETE,
            instanceHolder,
            adUnitId,
            requestId,
            usageType,
            1
        )
    }
    
    override fun onUserRewarded(reward: AdapterReward) {
        // Steps run in a fixed order: line-item event, diagnostic event, optional redeem report,
        // and the listener last.
        eventTracker.sendLineItemEvent(
            lineItemId,
            EventTracker.adapterName(adNetwork),
            LineItemAction.LINE_ITEM_ACTION_REWARD_CALLBACK,
            instanceHolder,
            adUnitId,
            requestId,
            usageType,
            1
        )

        val instanceId = (instanceHolder as InstanceHandle).configResponse.instanceId
        // The reward's type and amount go into the tags as given, and the ad network's fields are
        // added to the same map next.
        val tagMap = HashMap<String, String>()
        val rewardType = reward.type
        tagMap["REWARD_TYPE"] = rewardType
        val rewardAmount = reward.amount
        tagMap["REWARD_AMOUNT"] = rewardAmount
        DiagnosticEventTracker.putAdNetworkFields(tagMap, adNetwork)
        analytics.sendDiagnosticEvent(
            DiagnosticPayload.EVENT_TYPE_REWARDED_ADUNIT_USER_REWARDED,
            adUnitId,
            instanceId,
            tagMap,
            null)

        // Skipped when no show options were passed or when they hold no redeem data.
        val rewardedCallbackData = showOptions?.s2SRedeemData
        if (rewardedCallbackData != null)
        {
            // The waterfall and instance ids come from the same config response that supplied the
            // diagnostic instance id.
            val waterfallId = instanceHolder.configResponse.adUnit.waterfall.waterfallId
            val instanceId = instanceHolder.configResponse.instanceId
            s2sReporter.reportRedeemCallback(
                adUnitId,
                adNetwork,
                waterfallId,
                instanceId,
                lineItemId,
                rewardedCallbackData)
        }
        // The listener is posted only after every report above has been issued, so a failure in
        // any of them means the user-rewarded callback is never posted.
        val callback = Runnable {
            showListener.onUserRewarded(ad, reward)
        }
        activity.runOnUiThread(callback)
    }

}
