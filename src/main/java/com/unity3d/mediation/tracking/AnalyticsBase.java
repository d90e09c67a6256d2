package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.errors.AdapterError;
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;

import java.util.HashMap;

/**
 * Sends diagnostics events; DiagnosticEventTracker is the implementation.
 */
public interface AnalyticsBase {
    /**
     * usageType and adapterError identify the failure; description carries its free-text detail.
     */
    void reportAdapterShowFailed(AdUnitFormat format, String adUnitId, String requestInfoInstanceId, String lineItemId,
                                 AdNetwork network, Enums.UsageType usageType, AdapterError adapterError, String description);

    /**
     * strings and integers are the event's extra maps; RequestInfo values of the ad unit are
     * merged into them.
     */
    void sendDiagnosticEvent(DiagnosticPayload payload, String requestId, String requestInstanceId,
                             HashMap<String, String> strings, HashMap<String, Integer> integers);
}
