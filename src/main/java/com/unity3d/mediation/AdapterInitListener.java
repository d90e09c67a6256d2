/*
 * Reports how one ad network adapter's initialization ended. When it is built, it records the
 * start time, the network name, and the adapter and network SDK versions. onInitialized and
 * onError then log the outcome and send a success or failure diagnostic event. Each event carries
 * the network fields, any adapter parameters and the time taken in milliseconds.
 */
package com.unity3d.mediation;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.errors.ErrorCodes;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterCallback;
import com.unity3d.mediation.mediationadapter.AdapterSummary;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;

import java.util.HashMap;

public final class AdapterInitListener implements AdapterCallback {

    /**
     * Set when the listener is constructed, so the reported init time counts from construction.
     */
    public final long startTime = SystemClock.elapsedRealtime();
    public final String adapterVersion;
    public final String sdkVersion;
    public final Enums.AdNetworkName adNetworkName;
    public final HashMap extras;
    public final DiagnosticEventTracker diagnosticEventTracker;

    /**
     * The token provider must be a NetworkAdapter or the cast throws.
     */
    public AdapterInitListener(@Nullable HashMap extras, @NonNull TokenProvider mediationAdapter, @NonNull DiagnosticEventTracker diagnosticEventTracker) {
        NetworkAdapter networkAdapter = (NetworkAdapter) mediationAdapter;
        adNetworkName = networkAdapter.getAdNetworkName();

        Enums.AdNetworkName name = networkAdapter.getAdNetworkName();
        MediationAdaptersManager manager = MediationAdaptersManager.INSTANCE;
        AdapterSummary adapterInfo = manager.getInfoForAdNetwork(AdNetwork.fromName(name));
        // Each version falls back to N/A when the manager has no summary for this network, so a
        // missing summary does not fail construction.
        adapterVersion = adapterInfo == null ? "N/A" : adapterInfo.adapterSDKVersion;

        AdapterSummary adNetworkInfo = manager.getInfoForAdNetwork(AdNetwork.fromName(networkAdapter.getAdNetworkName()));
        sdkVersion = adNetworkInfo == null ? "N/A" : adNetworkInfo.adNetworkSDKVersion;

        this.extras = extras;
        this.diagnosticEventTracker = diagnosticEventTracker;
    }

    @Override
    public void onInitialized() {
        // Elapsed milliseconds since construction on the monotonic clock, so changes to wall-clock
        // time do not affect it.
        long initTime = SystemClock.elapsedRealtime() - startTime;
        com.unity3d.mediation.logger.SdkLogger.info(adNetworkName + " adapter initialized. Adapter Version: "
                + adapterVersion + ". SDK Version: "
                + sdkVersion + ".");

        AdNetwork adNetwork = AdNetwork.fromName(adNetworkName);
        HashMap stringValues = new HashMap<>();
        DiagnosticEventTracker.putAdNetworkFields(stringValues, adNetwork);
        if (extras != null) {
            DiagnosticEventTracker.putAdapterParameters(stringValues, extras);
        }
        HashMap numericValues = new HashMap<>();
        // The value is cast to int for the numeric map, and an int holds up to about 24.8 days of
        // milliseconds.
        numericValues.put("SDK_INIT_TIME_MS", (int) initTime);
        diagnosticEventTracker.sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_ADAPTER_INIT_SUCCESS,
                "00000000-0000-0000-0000-000000000000", null, stringValues, numericValues);
    }

    @Override
    public void onError(int errorCode, @Nullable String message) {
        long initTime = SystemClock.elapsedRealtime() - startTime;
        com.unity3d.mediation.logger.SdkLogger.warning(adNetworkName + " adapter failed to initialize. Adapter Version: "
                + adapterVersion + ". SDK Version: "
                + sdkVersion + ".");

        AdNetwork adNetwork = AdNetwork.fromName(adNetworkName);
        HashMap stringValues = new HashMap<>();
        // Turns the numeric error code into its name for the event.
        stringValues.put("ADAPTER_INITIALIZATION_ERROR", ErrorCodes.initializationErrorName(errorCode));
        DiagnosticEventTracker.putAdNetworkFields(stringValues, adNetwork);
        if (extras != null) {
            DiagnosticEventTracker.putAdapterParameters(stringValues, extras);
        }
        // A null message is left out rather than stored as a null value.
        if (message != null) {
            stringValues.put("ERROR_MESSAGE", message);
        }
        HashMap numericValues = new HashMap<>();
        numericValues.put("SDK_INIT_TIME_MS", (int) initTime);
        diagnosticEventTracker.sendDiagnosticEvent(DiagnosticPayload.EVENT_TYPE_ADAPTER_INIT_FAILED,
                "00000000-0000-0000-0000-000000000000", null, stringValues, numericValues);
    }
}
