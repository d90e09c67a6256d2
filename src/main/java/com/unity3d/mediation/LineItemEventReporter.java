/*
 * Reports the outcome of line item requests for one ad load and, on success, forwards the result.
 * reportLineItemLoaded sends an AD_RECEIVED line item event, builds diagnostic properties and
 * measurements, sends the loaded event for the ad unit's format and then calls the load callback.
 * reportRequestFailed sends only an AD_REQUEST_FAILED event and leaves the callback untouched.
 * Both methods take the event tracker and diagnostics tracker from the request handler by casting
 * its fields.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;
import com.unity3d.mediation.tracking.EventTracker;
import com.unity3d.mediation.tracking.InstanceHandle;
import com.unity3d.mediation.tracking.InstanceHolderBase;
import com.unity3d.mediation.tracking.RequestInfo;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;
import com.unity3d.mediation.tracking.v2.proto.LineItemAction;
import com.unity3d.mediation.waterfallservice.LineItem;

import java.util.HashMap;

public final class LineItemEventReporter {
    public final AdLoadCallback callback;
    public final AdRequestHandler requestHandler;
    public final AdObjectData adObjectData;
    public final String requestId;
    public final int loadCount;
    public final long loadStartTime;
    public final InstanceHolderBase instanceHolder;

    public LineItemEventReporter(AdRequestHandler requestHandler, InstanceHolderBase instanceHolder,
                                 AdObjectData adObjectData, String requestId, int loadCount,
                                 long loadStartTime, AdLoadCallback callback) {
        this.requestHandler = requestHandler;
        this.instanceHolder = instanceHolder;
        this.adObjectData = adObjectData;
        this.requestId = requestId;
        this.loadCount = loadCount;
        this.loadStartTime = loadStartTime;
        this.callback = callback;
    }

    /**
     * The usageType argument goes into the line item event, while the diagnostic event uses
     * lineItem.usageType, so the two reports can differ if callers pass different values.
     */
    public final void reportLineItemLoaded(Object adapter, String lineItemId, AdNetwork adNetwork, LineItem lineItem, Enums.UsageType usageType) {
        ((EventTracker) requestHandler.eventTracker).sendLineItemEvent(
                lineItemId,
                EventTracker.adapterName(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_AD_RECEIVED,
                this.instanceHolder,
                adObjectData.adUnitId,
                requestId,
                usageType,
                loadCount
        );

        DiagnosticEventTracker diagnostics = (DiagnosticEventTracker) requestHandler.adapterSource;
        AdUnitFormat format = adObjectData.trackingAdUnitFormat;
        String adUnitId = adObjectData.adUnitId;
        // instanceHolder must be an InstanceHandle, or this cast throws before any diagnostic is
        // sent or the callback runs.
        String instanceId = ((InstanceHandle) instanceHolder).configResponse.getInstanceId();
        Enums.UsageType lineItemUsageType = lineItem.usageType;
        RequestInfo extras = adObjectData.eventExtras;
        HashMap properties = new HashMap<>();
        properties.put("USAGE_TYPE", DiagnosticEventTracker.usageTypeName(lineItemUsageType));
        properties.put("LINE_ITEM_ID", lineItemId);
        DiagnosticEventTracker.putAdNetworkFields(properties, adNetwork);
        HashMap measurements = new HashMap<>();
        // Time elapsed since loadStartTime, cast to int for the measurement map.
        measurements.put("AD_UNIT_LOADED_TIME_MS", (int) com.unity3d.mediation.utilities.SdkClock.elapsedSince(loadStartTime));
        // Extras are added after the fixed keys, so an extra with the same key, such as
        // LINE_ITEM_ID, replaces the value set above.
        if (extras != null) {
            properties.putAll(extras.stringValues);
            measurements.putAll(extras.integerValues);
        }
        // Ordinals 1, 2 and 3 are the rewarded, interstitial and banner formats
        switch (format.ordinal()) {
            case 1:
                diagnostics.sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_REWARDED_ADUNIT_LOADED,
                        adUnitId, instanceId, properties, measurements);
                break;
            case 2:
                diagnostics.sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_INTERSTITIAL_ADUNIT_LOADED,
                        adUnitId, instanceId, properties, measurements);
                break;
            case 3:
                // Only the banner event gets screen info added to its maps before sending.
                diagnostics.putScreenInfo(properties, measurements);
                diagnostics.sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_BANNER_ADUNIT_LOADED,
                        adUnitId, instanceId, properties, measurements);
                break;
            // Any other format sends no loaded diagnostic, but the callback below still runs.
            default:
                break;
        }

        // Called last, so both events are already sent when the callback starts.
        callback.onLoaded(adapter, lineItem);
    }

    /**
     * A failure produces only the line item event; the callback is not notified here.
     */
    public final void reportRequestFailed(String lineItemId, AdNetwork adNetwork, Enums.UsageType usageType) {
        ((EventTracker) requestHandler.eventTracker).sendLineItemEvent(
                lineItemId,
                EventTracker.adapterName(adNetwork),
                LineItemAction.LINE_ITEM_ACTION_AD_REQUEST_FAILED,
                instanceHolder,
                adObjectData.adUnitId,
                requestId,
                usageType, loadCount);
    }
}
