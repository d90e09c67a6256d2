/*
 * Handles the result of a line item tracking POST by logging the event name, ad unit, ad network
 * and action. A non-2xx status or a send exception is reported through the owner's diagnostics,
 * and any response received is closed. The instance id for those reports is read from the holder's
 * config response when the callback runs.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.LineItemAction;
import okhttp3.Response;

public final class LineItemTrackingCallback implements TrackingCallback {
    public final EventTracker owner;
    public final String eventName;
    public final String adUnitId;
    public final String adNetworkId;
    public final LineItemAction eventType;
    /**
     * Cast to InstanceHandle in both callbacks, so it must be one, or error reporting throws
     * ClassCastException.
     */
    public final InstanceHolderBase instanceHolder;
    public final String lineItemId;

    public LineItemTrackingCallback(EventTracker owner, String eventName, String adUnitId, String adNetworkId, LineItemAction eventType, InstanceHolderBase instanceHolder, String lineItemId) {
        this.owner = owner;
        this.eventName = eventName;
        this.adUnitId = adUnitId;
        this.adNetworkId = adNetworkId;
        this.eventType = eventType;
        this.instanceHolder = instanceHolder;
        this.lineItemId = lineItemId;
    }

    @Override
    public final void onSuccess(Response response) {
        com.unity3d.mediation.logger.SdkLogger.fine("Line Item Tracking Event: " + this.eventName + " adUnitId: " + this.adUnitId + " adNetworkId: " + this.adNetworkId + " eventType: " + this.eventType.name());
        if (!response.isSuccessful()) {
            // lineItemId is passed as the url argument, and the holder's instance id becomes the
            // event's instance id; a 2xx response is only logged.
            this.owner.diagnosticEventTracker.reportTrackingHttpError(this.adUnitId, response.code(), ((InstanceHandle) this.instanceHolder).configResponse.getInstanceId(), this.lineItemId, response.message());
        }
        response.close();
    }

    @Override
    public final void onFailure(Exception exception) {
        com.unity3d.mediation.logger.SdkLogger.fine("Failed to send Line Item Tracking Event: " + this.eventName + " adUnitId: " + this.adUnitId + " adNetworkId: " + this.adNetworkId + " eventType: " + this.eventType.name());
        // No response exists on failure, so nothing is closed; the exception and ids go to
        // EventTracker.logError.
        EventTracker.logError(this.owner, this.adUnitId, ((InstanceHandle) this.instanceHolder).configResponse.getInstanceId(), this.lineItemId, exception);
    }
}
