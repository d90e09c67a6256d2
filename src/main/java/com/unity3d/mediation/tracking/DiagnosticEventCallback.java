/*
 * Logs at fine level whether a diagnostic event was delivered, naming the event through its
 * toString.
 */
package com.unity3d.mediation.tracking;

import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;

import okhttp3.Response;

public final class DiagnosticEventCallback implements TrackingCallback {

    public final DiagnosticPayload event;

    public DiagnosticEventCallback(final DiagnosticPayload event) {
        this.event = event;
    }

    @Override
    public final void onSuccess(Response response) {
        com.unity3d.mediation.logger.SdkLogger.fine(String.format("Diagnostic Event: %s", event.toString()));
        // Closes the response after logging so its body and connection are released.
        response.close();
    }

    @Override
    public final void onFailure(final Exception exception) {
        com.unity3d.mediation.logger.SdkLogger.fine(String.format("Failed to send Diagnostic Event: %s", event.toString()));
    }
}
