package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.WaterfallEventType;
import okhttp3.t0;

/**
 * Logs the result of one waterfall upload. An unsuccessful response is also reported through the
 * diagnostic logger.
 */
public final class WaterfallTrackingCallback implements TrackingCallback {
    public final EventTracker owner;
    public final String eventName;
    public final String adUnitId;
    public final WaterfallEventType eventType;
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

    /**
     * The response is closed whether or not an error was reported, so keep close after the report.
     */
    @Override
    public final void onSuccess(t0 response) {
        com.google.android.material.shape.f.g("Waterfall Tracking Event: " + this.eventName + " adUnitId: " + this.adUnitId + " eventType: " + this.eventType.name());
        if (!response.p) {
            // Precondition: instanceHolder must be an InstanceHandle, or this cast throws before
            // the response is closed.
            this.owner.logger.reportTrackingHttpError(this.adUnitId, response.d, ((InstanceHandle) this.instanceHolder).instanceSource.getInstanceId(), this.requestId, response.c);
        }
        response.close();
    }

    /**
     * No response exists on failure, so there is nothing to close.
     */
    @Override
    public final void onFailure(Exception exception) {
        com.google.android.material.shape.f.g("Failed to send Waterfall Tracking Event: " + this.eventName + " adUnitId: " + this.adUnitId + " eventType: " + this.eventType.name());
        EventTracker.logError(this.owner, this.adUnitId, ((InstanceHandle) this.instanceHolder).instanceSource.getInstanceId(), this.requestId, exception);
    }
}
