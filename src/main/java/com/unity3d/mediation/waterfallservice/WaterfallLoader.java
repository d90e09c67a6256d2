package com.unity3d.mediation.waterfallservice;

import android.os.SystemClock;

import com.unity3d.mediation.AdObjectData;
import com.unity3d.mediation.AdRequestHandler;
import com.unity3d.mediation.LineItemEventReporter;
import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.InstanceHandle;
import com.unity3d.mediation.tracking.RequestInfo;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;
import com.unity3d.mediation.tracking.v2.proto.WaterfallEventType;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * WaterfallLoader is used inside a Runnable to attempt to load each waterfall item that has been provided.
 */
public final class WaterfallLoader implements Runnable {

    public final WaterfallService waterfallService; // Provides the diagnostic tracker
    public final LineItemEventReporter eventReporter; // Used to send tracking metrics
    public final AdapterFactory adapterFactory; // Used to create a network specific adapter instance
    public final Waterfall waterfall; // The line items to try, in order
    public final String instanceId;
    public final String adUnitId;
    public final AdUnitFormat adUnitFormat;
    public final RequestInfo eventExtras;

    public WaterfallLoader(
        WaterfallService waterfallService,
        LineItemEventReporter eventReporter,
        AdapterFactory adapterFactory,
        Waterfall waterfall,
        String instanceId,
        String adUnitId,
        AdUnitFormat adUnitFormat,
        RequestInfo eventExtras)
    {
        this.waterfallService = waterfallService;
        this.eventReporter = eventReporter;
        this.adapterFactory = adapterFactory;
        this.waterfall = waterfall;
        this.instanceId = instanceId;
        this.adUnitId = adUnitId;
        this.adUnitFormat = adUnitFormat;
        this.eventExtras = eventExtras;
    }

    /**
     * Runnable method called to load each waterfall line item sequentially.
     * Items in the Waterfall are tried sequentially in the order that they appear.
     */
    @Override
    public void run()
    {
        //Create local variables out of the provided class properties for readability
        AdObjectData adObjectData = eventReporter.adObjectData;
        // One run handles one request. It stops at the first line item that loads, or reports
        // NO_FILL once all items have failed.
        AdRequestHandler requestHandler = eventReporter.requestHandler;
        AdapterFactory adapterFactory = this.adapterFactory;
        Waterfall waterfall = this.waterfall;
        int totalWaterfallDepth = waterfall.lineItems.size();
        DiagnosticEventTracker diagnosticTracker = waterfallService.diagnosticTracker;
        String waterfallId = waterfall.waterfallId;
        String adUnitId = this.adUnitId;
        String instanceId = this.instanceId;

        //Notify the server that we will start waterfall request.
        HashMap waterfallExtras = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("WATERFALL_ID", waterfallId));
        HashMap waterfallMap = new HashMap<>();
        waterfallMap.put("WATERFALL_TOTAL_LENGTH", totalWaterfallDepth);
        diagnosticTracker.sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_WATERFALL_TOTAL_DEPTH, adUnitId, instanceId, waterfallExtras, waterfallMap);

        int lineItemLoadedDepth = 0;
        int index;

        // Items are tried strictly one after another, each blocking up to its own timeout. For
        // example, timeouts of 2000, 3000 and 5000 ms can hold this thread for up to 10 s.
        for (index = 0; index < totalWaterfallDepth; index++)
        {
            // Local variable for the current line item
            LineItem lineItem = (LineItem) waterfall.lineItems.get(index);
            boolean requestSucceeded = false;

            try {
                // elapsedRealtime is monotonic, so the start time recorded for failure diagnostics
                // is unaffected by wall-clock changes.
                long initRequestTimeInMillis = SystemClock.elapsedRealtime();
                // Send an initial tracking event for this line item
                ((EventTracker) requestHandler.eventTracker).sendLineItemEvent(
                        lineItem.lineItemId,
                        EventTracker.adapterName(lineItem.adNetwork),
                        LineItemAction.LINE_ITEM_ACTION_AD_REQUESTED,
                        eventReporter.instanceHolder,
                        adObjectData.adUnitId,
                        eventReporter.requestId,
                        lineItem.usageType,
                        eventReporter.loadCount);

                // AD_REQUESTED is already sent at this point, so a skipped item still shows as
                // requested and then failed. A zero timeout is allowed, but await(0) then succeeds
                // only if the adapter completes inside adapter.b.
                if (lineItem.timeoutMillis < 0L) {
                    String msg = "Line item: " + lineItem.lineItemId + " " + lineItem.adNetwork.name() + " has been skipped because " + lineItem.timeoutMillis + " is less than 0!";

                    diagnosticTracker.reportAdapterLoadFailed(
                            adUnitId,
                            adUnitFormat,
                            lineItem.lineItemId,
                            instanceId,
                            lineItem.adNetwork,
                            8,
                            msg,
                            initRequestTimeInMillis,
                            eventExtras);

                    com.unity3d.mediation.logger.SdkLogger.severe(msg, null);

                    eventReporter.reportRequestFailed(lineItem.lineItemId, lineItem.adNetwork, lineItem.usageType);
                    continue;
                }

                // For each waterfall iteration, get the requested adapter instance. The adapter
                // factory creates adapters based on the requested network.
                LineItemAdapter adapter = null;
                // An IllegalArgumentException from the factory leaves adapter null. Execution then
                // continues into the null branch below.
                try {
                    adapter = adapterFactory.createAdapter(lineItem.adNetwork);
                } catch (IllegalArgumentException exception) {
                    com.unity3d.mediation.logger.SdkLogger.fine("IWaterfallAdapterFactory.getAdapter(" +
                            lineItem.adNetwork.name() + ") failed with exception " +
                            exception.getMessage());
                }

                // Error code 4 marks a line item with no adapter for its network.
                if (adapter == null)
                {
                    diagnosticTracker.reportAdapterLoadFailed(
                            adUnitId,
                            adUnitFormat,
                            lineItem.lineItemId,
                            instanceId,
                            lineItem.adNetwork,
                            4,
                            "No valid adapter for " + lineItem.adNetwork.name() + " was found!",
                            initRequestTimeInMillis,
                            eventExtras);

                    com.unity3d.mediation.logger.SdkLogger.severe("No valid adapter for " +
                            lineItem.adNetwork.name() + " was found!", null);

                    diagnosticTracker.reportAdapterNotFound(adapterFactory.getAdapterClass(), adUnitId, instanceId, lineItem.adNetwork);

                    eventReporter.reportRequestFailed(lineItem.lineItemId, lineItem.adNetwork, lineItem.usageType);
                    continue;
                }

                // Each item gets its own callback and latch. A late response from an earlier
                // adapter therefore releases that item's latch, not this one.
                LineItemLoadCallback loadCallback = new LineItemLoadCallback(waterfallService, lineItem.timeoutMillis, adUnitId, adUnitFormat, lineItem, instanceId, initRequestTimeInMillis, eventExtras);
                adapter.load(loadCallback, lineItem.config);
                boolean responseReceived;
                try {
                    // Returns false on timeout.
                    responseReceived = loadCallback.latch.await(loadCallback.timeoutMillis, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    com.unity3d.mediation.logger.SdkLogger.severe("Waterfall service thread was interrupted: ", e);
                    responseReceived = false;
                    // Ignore and propagate the interrupt.
                    Thread.currentThread().interrupt();
                }

                if (responseReceived) {
                    // A released latch with loaded false means the adapter reported a failure
                    // through onLoadFailed.
                    if (loadCallback.loaded) {
                        // Line item load was successful. Report and track.
                        eventReporter.reportLineItemLoaded(
                                loadCallback.result,
                                lineItem.lineItemId,
                                lineItem.adNetwork,
                                lineItem,
                                lineItem.usageType);
                        requestSucceeded = true;
                    } else {
                        com.unity3d.mediation.logger.SdkLogger.info("Line item: " + lineItem.adNetwork.name() + " with values " + lineItem.config.toString() + " failed to load.");
                        eventReporter.reportRequestFailed(lineItem.lineItemId, lineItem.adNetwork, lineItem.usageType);
                    }
                } else {
                    eventReporter.reportRequestFailed(lineItem.lineItemId, lineItem.adNetwork, lineItem.usageType);
                    // Timeouts are reported with error code 8, the same code used for skipped
                    // items.
                    loadCallback.onLoadFailed(8, "Line item: " + lineItem.adNetwork.name() + " with values " + lineItem.config.toString() + " failed to load because of timeout.");
                }
            } catch (Exception ex) {
                // Any exception, including ClassCastException from the casts above, fails only
                // this item. The loop then moves on to the next one.
                eventReporter.reportRequestFailed(lineItem.lineItemId, lineItem.adNetwork, lineItem.usageType);
                com.unity3d.mediation.logger.SdkLogger.severe(null, ex);
            }

            // If a successful load happened above, don't attempt any other waterfall items and break from the loop.
            if (requestSucceeded)
            {
                // Logging how deep into the waterfall we were able to load a line
                lineItemLoadedDepth = index + 1;

                // Notify the server how deep into the waterfall the load succeeded.
                HashMap loadedWaterfallExtras = kotlin.collections.MapsKt.hashMapOf(new kotlin.Pair<>("WATERFALL_ID", waterfallId));
                HashMap loadedWaterfallMap = new HashMap<>();
                loadedWaterfallMap.put("WATERFALL_TOTAL_LENGTH", totalWaterfallDepth);
                loadedWaterfallMap.put("WATERFALL_LOADED_DEPTH", lineItemLoadedDepth);
                diagnosticTracker.sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_WATERFALL_LOADED_DEPTH, adUnitId, instanceId, loadedWaterfallExtras, loadedWaterfallMap);
                // Returning here skips the NO_FILL reporting below.
                return;
            }

            // After an interrupt every later wait would fail at once, so the remaining items are
            // skipped and NO_FILL is reported.
            if (Thread.currentThread().isInterrupted()) {
                break;
            }
        }

        // If we have reached here, all associated demand partners have been exhausted without a
        // successful AD load.
        LoadError noFill = LoadError.NO_FILL;
        ((EventTracker) requestHandler.eventTracker).sendWaterfallEvent(
                WaterfallEventType.WATERFALL_ACTION_AD_REQUEST_FAILED,
                eventReporter.instanceHolder,
                adObjectData.adUnitId,
                eventReporter.requestId,
                eventReporter.loadCount);
        ((DiagnosticEventTracker) requestHandler.adapterSource).reportAdUnitLoadFailed(adObjectData.trackingAdUnitFormat, adObjectData.adUnitId, ((InstanceHandle) eventReporter.instanceHolder).configResponse.getInstanceId(), noFill, eventReporter.loadStartTime, adObjectData.eventExtras);

        // NO_FILL is a failed load: it goes to onLoadFailed, not to a success callback.
        eventReporter.callback.onLoadFailed(noFill);
    }
}
