/*
 * Runs one of several banner ad tasks, chosen by an action code. Code 0 waits for the impression,
 * reports the impression and shown line item events, then posts a follow-up task. Code 1 tells the
 * banner listener about a click. Code 2 sends a click diagnostic event. Code 3 publishes
 * impression data, and any other code publishes a null impression. All state is read from the
 * BannerAdView held by the shared BannerHolder.
 */
package com.unity3d.mediation;

import androidx.annotation.NonNull;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;
import com.unity3d.mediation.tracking.RequestInfo;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;

import java.util.Date;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class BannerAdRunnable implements Runnable {
    public final int action;
    public final BannerHolder bannerHolder;

    public BannerAdRunnable(@NonNull BannerHolder bannerHolder, int action) {
        this.action = action;
        this.bannerHolder = bannerHolder;
    }

    @Override
    public void run() {
        BannerAdView bannerAdView = bannerHolder.bannerAdView;

        switch(action) {
            case (0):
                try {
                    CountDownLatch impressionLatch = bannerAdView.impressionLatch;
                    // Waits up to 10 seconds for the impression latch to reach zero. A null latch
                    // skips the wait. A timeout logs and returns without sending either line item
                    // event or posting a follow-up.
                    if (impressionLatch != null && !impressionLatch.await(10, TimeUnit.SECONDS)) { // TODO: Add constant for magic number (10s timeout on impression).
                        com.unity3d.mediation.logger.SdkLogger.info("Impression unable to be called.");
                        return;
                    }

                    ((EventTracker) bannerAdView.eventTracker).sendLineItemEvent(bannerAdView.lineItemId.get(), EventTracker.adapterName(bannerAdView.adNetwork.get()), LineItemAction.LINE_ITEM_ACTION_IMPRESSION, bannerAdView.instanceHolder.get(), bannerAdView.adUnitId, bannerAdView.requestId.get(), bannerAdView.usageType.get(), bannerAdView.loadCount.get());
                    ((EventTracker) bannerAdView.eventTracker).sendLineItemEvent(bannerAdView.lineItemId.get(), EventTracker.adapterName(bannerAdView.adNetwork.get()), LineItemAction.LINE_ITEM_ACTION_AD_SHOWN, bannerAdView.instanceHolder.get(), bannerAdView.adUnitId, bannerAdView.requestId.get(), bannerAdView.usageType.get(), bannerAdView.loadCount.get());

                    TaskRunner taskRunner;
                    BannerAdRunnable runnable;

                    // With publishing on, the record gets a new random id and a millisecond
                    // timestamp, and action 3 then builds impression data from it. With publishing
                    // off, action 4 falls through to the default case and publishes null.
                    if (bannerAdView.publishImpressionData) {
                        bannerAdView.impressionRecord.impressionId = UUID.randomUUID().toString();
                        bannerAdView.impressionRecord.timestamp = String.valueOf(new Date().getTime());

                        taskRunner = bannerAdView.taskRunner;
                        runnable = new BannerAdRunnable(bannerHolder, 3);
                    } else {
                        taskRunner = bannerAdView.taskRunner;
                        runnable = new BannerAdRunnable(bannerHolder, 4);
                    }

                    // The follow-up runs as its own task on the banner's task runner.
                    taskRunner.post(runnable);

                } catch (InterruptedException unableToCallImpression) {
                    com.unity3d.mediation.logger.SdkLogger.info("Impression unable to be called.");
                    // Restores the interrupt flag that catching the exception cleared, so code
                    // further up the stack still sees the interrupt.
                    Thread.currentThread().interrupt();
                }
                break;
            case (1):
                bannerAdView.listener.onBannerAdViewClicked(bannerAdView);
                break;
            case (2): {
                DiagnosticEventTracker tracker = (DiagnosticEventTracker) bannerAdView.diagnosticEventTracker;
                String sessionId = bannerAdView.adUnitId;
                String adUnitId = bannerAdView.instanceId();
                AdNetwork adNetwork = bannerAdView.adNetwork.get();
                Enums.UsageType usageType = bannerAdView.usageType.get();
                String lineItemId = bannerAdView.lineItemId.get();
                RequestInfo extras = bannerAdView.getDiagnosticsEventExtras();

                HashMap stringValues = new HashMap<>();
                HashMap numericValues = new HashMap<>();
                DiagnosticEventTracker.putAdNetworkFields(stringValues, adNetwork);
                tracker.putScreenInfo(stringValues, numericValues);
                stringValues.put("USAGE_TYPE", DiagnosticEventTracker.usageTypeName(usageType));
                stringValues.put("LINE_ITEM_ID", lineItemId);
                // Request extras, when present, are merged last, so their keys replace any
                // network, screen, usage type or line item entries with the same name.
                if (extras != null) {
                    stringValues.putAll(extras.stringValues);
                    numericValues.putAll(extras.integerValues);
                }
                tracker.sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_BANNER_ADUNIT_CLICKED, sessionId, adUnitId, stringValues, numericValues);
                break;
            }
            case (3):
                ImpressionEventPublisher.publish(bannerAdView.adUnitId, bannerAdView.impressionRecord.buildImpressionData());
                break;
            default:
                ImpressionEventPublisher.publish(bannerAdView.adUnitId, null);
        }
    }
}
