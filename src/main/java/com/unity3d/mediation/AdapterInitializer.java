/*
 * Starts one mediation adapter named in an initialization response entry and reports it to
 * diagnostics. A null adapter is reported as not found and nothing else happens. Otherwise an
 * ADAPTER_INIT_CALLED event carries the network fields, usage type and adapter parameters. Header
 * bidders are then registered in the token fetcher's adapter map, and the adapter is initialized
 * with an AdapterInitListener.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterTag;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;
import com.unity3d.mediation.tracking.v2.proto.DiagnosticPayload;

import java.util.HashMap;

public final class AdapterInitializer {
    public final DiagnosticEventTracker diagnosticEventTracker;
    public final HeaderBiddingTokenFetcher adapterRegistry;

    public AdapterInitializer(DiagnosticEventTracker diagnosticEventTracker, HeaderBiddingTokenFetcher adapterRegistry) {
        this.diagnosticEventTracker = diagnosticEventTracker;
        this.adapterRegistry = adapterRegistry;
    }

    public final void initAdapter(Sdk.InitializationResponse.AdapterClass adapterEntry, NetworkAdapter adapter, HashMap adapterConfig) {
        AdNetwork parsedAdNetwork = AdNetwork.fromName(adapterEntry.getAdnetworkName());
        if (adapter == null) {
            diagnosticEventTracker.reportAdapterNotFound(AdapterTag.class, "00000000-0000-0000-0000-000000000000", null,
                    parsedAdNetwork);
            return;
        }
        Enums.UsageType usageType = adapterEntry.getUsageType();
        HashMap eventProperties = new HashMap<>();

        DiagnosticEventTracker.putAdNetworkFields(eventProperties, parsedAdNetwork);
        // The usage type is added only when present, while network and parameter fields are added
        // in every case.
        if (usageType != null) {
            eventProperties.put("USAGE_TYPE", DiagnosticEventTracker.usageTypeName(usageType));
        }
        DiagnosticEventTracker.putAdapterParameters(eventProperties, adapterConfig);

        diagnosticEventTracker.sendDiagnosticEvent(
                DiagnosticPayload.EVENT_TYPE_ADAPTER_INIT_CALLED,
                "00000000-0000-0000-0000-000000000000",
                null,
                eventProperties,
                null
                );

        // Registration comes before initialize, so a header bidder is in the map even if its
        // initialization throws; an empty name keeps it out.
        if (adapterEntry.getUsageType() == Enums.UsageType.HEADER_BIDDER) {
            String key = adapter.getAdNetworkName().name();
            if (key != null && !key.isEmpty()) {
                adapterRegistry.adapters.put(key, adapter);
            }
        }

        AdapterInitListener listener = new AdapterInitListener(adapterConfig, adapter, diagnosticEventTracker);
        try {
            adapter.initialize(listener, adapterConfig);
        } catch (Throwable error) {
            listener.onError(1, error.getMessage());
        }
    }
}
