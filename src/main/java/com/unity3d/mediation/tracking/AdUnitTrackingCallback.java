/*
 * Handles the outcome of one tracking POST, and kind chooses between two event families. Kind 0
 * treats trackedId as an ad unit id and eventType as an AdUnitEventType; any other kind treats
 * them as an app id and an InitializationEventType. Both paths log at fine level and turn a
 * non-2xx status or a send exception into a diagnostic report through the owner. Every response
 * received is closed.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.AdUnitEventType;
import com.unity3d.mediation.tracking.v2.proto.InitializationEventType;
import okhttp3.Response;

public final class AdUnitTrackingCallback implements TrackingCallback {
    /**
     * Picks the branch in both callbacks and must agree with the runtime type of eventType,
     * because each branch casts it and a mismatch throws ClassCastException.
     */
    public final int kind;
    public final EventTracker owner;
    public final String trackedId;
    public final Enum eventType;
    public final String addNetworkId;

    public AdUnitTrackingCallback(EventTracker owner, String trackedId, Enum eventType, String addNetworkId, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.trackedId = trackedId;
        this.eventType = eventType;
        this.addNetworkId = addNetworkId;
    }

    @Override
    public final void onSuccess(Response response) {
        switch (kind) {
            case 0:
                com.unity3d.mediation.logger.SdkLogger.fine("Ad Unit Tracking Event with adUnitId: " + this.trackedId + ", eventType: " + ((AdUnitEventType) this.eventType).name());
                if (!response.isSuccessful()) {
                    // The ad unit id becomes the diagnostic event's ad unit id, and addNetworkId
                    // is passed as the url argument.
                    this.owner.diagnosticEventTracker.reportTrackingHttpError(this.trackedId, response.code(), "00000000-0000-0000-0000-000000000000", this.addNetworkId, response.message());
                }
                // Closing releases the body and connection, and it runs for both successful and
                // unsuccessful statuses.
                response.close();
                return;
            default:
                com.unity3d.mediation.logger.SdkLogger.fine("App Tracking Event with appId: " + this.trackedId + ", eventType: " + ((InitializationEventType) this.eventType).name());
                if (!response.isSuccessful()) {
                    // In the app branch trackedId is only logged, and the report passes the same
                    // constant for both id arguments.
                    this.owner.diagnosticEventTracker.reportTrackingHttpError("00000000-0000-0000-0000-000000000000", response.code(), "00000000-0000-0000-0000-000000000000", this.addNetworkId, response.message());
                }
                response.close();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (kind) {
            case 0:
                com.unity3d.mediation.logger.SdkLogger.fine("Failed to send Ad Unit Tracking Event with adUnitId: " + this.trackedId + ", eventType: " + ((AdUnitEventType) this.eventType).name());
                EventTracker.logError(this.owner, this.trackedId, "00000000-0000-0000-0000-000000000000", this.addNetworkId, exception);
                return;
            default:
                com.unity3d.mediation.logger.SdkLogger.fine("Failed to send App Tracking Event with appId: " + this.trackedId + ", eventType: " + ((InitializationEventType) this.eventType).name());
                EventTracker.logError(this.owner, "00000000-0000-0000-0000-000000000000", "00000000-0000-0000-0000-000000000000", this.addNetworkId, exception);
        }
    }
}
