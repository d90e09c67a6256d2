/*
 * Handles the result of a waterfall tracking POST by logging the event name, ad unit and event
 * type. A non-2xx status or a send exception becomes a diagnostic report through the owner, and
 * any response received is closed.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.WaterfallEventType;
import okhttp3.Response;

public final class WaterfallTrackingCallback implements TrackingCallback {
    public final EventTracker owner;
    public final String eventName;
    public final String adUnitId;
    public final WaterfallEventType eventType;
    /**
     * Cast to InstanceHandle whenever an error is reported, so it must be one; its config response
     * supplies the instance id at callback time.
     */
    public final InstanceHolderBase instanceHolder;
    public final String requestId;

    public WaterfallTrackingCallback(EventTracker owner, String eventName, String adUnitId, WaterfallEventType eventType, InstanceHolderBase instanceHolder, String requestId) {
        this.owner = owner;
        this.eventName = eventName;
        this.adUnitId = adUnitId;
        this.eventType = eventType;
        this.instanceHolder = instanceHolder;
        this.requestId = requestId;
    }

    @Override
    public final void onSuccess(Response response) {
        com.unity3d.mediation.logger.SdkLogger.fine("Waterfall Tracking Event: " + this.eventName + " adUnitId: " + this.adUnitId + " eventType: " + this.eventType.name());
        if (!response.isSuccessful()) {
            // requestId is passed as the url argument of reportTrackingHttpError, and a 2xx
            // response is only logged.
            this.owner.diagnosticEventTracker.reportTrackingHttpError(this.adUnitId, response.code(), ((InstanceHandle) this.instanceHolder).configResponse.getInstanceId(), this.requestId, response.message());
        }
        response.close();
    }

    @Override
    public final void onFailure(Exception exception) {
        com.unity3d.mediation.logger.SdkLogger.fine("Failed to send Waterfall Tracking Event: " + this.eventName + " adUnitId: " + this.adUnitId + " eventType: " + this.eventType.name());
        // There is no response to close on failure; the exception and ids go to
        // EventTracker.logError.
        EventTracker.logError(this.owner, this.adUnitId, ((InstanceHandle) this.instanceHolder).configResponse.getInstanceId(), this.requestId, exception);
    }
}
