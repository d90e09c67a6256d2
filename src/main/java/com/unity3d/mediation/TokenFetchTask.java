/*
 * Holds the shared state for one adapter's token fetch and reports its failure. reportResult adds
 * the elapsed time to the prefix, sends an error with the adapter's current init state to the
 * owner's DiagnosticEventTracker, and counts the shared latch down once.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

public final class TokenFetchTask {
    public final ConcurrentHashMap results;
    public final Map.Entry adapterEntry;
    public final CountDownLatch latch;
    public final String adUnitId;
    public final HeaderBiddingTokenFetcher owner;
    public final Enums.AdNetworkName adNetwork;
    public final long startTimeMs;
    public final NetworkAdapter adapter;
    public final String logPrefix;

    public TokenFetchTask(HeaderBiddingTokenFetcher owner, ConcurrentHashMap results, Map.Entry adapterEntry, String adUnitId,
                   Enums.AdNetworkName adNetwork, long startTimeMs, NetworkAdapter adapter, String logPrefix, CountDownLatch latch) {
        this.owner = owner;
        this.results = results;
        this.adapterEntry = adapterEntry;
        this.adUnitId = adUnitId;
        this.adNetwork = adNetwork;
        this.startTimeMs = startTimeMs;
        this.adapter = adapter;
        this.logPrefix = logPrefix;
        this.latch = latch;
    }

    /**
     * Each call counts the latch down, so it must run at most once per fetch; TokenTimeoutTask
     * ensures this with its flag. For example, a 103 ms timeout produces the prefix followed by "
     * Failed to retrieve token in 100 ms. Whole token fetch operation took 103 ms."
     */
    public void reportResult(int code, String message) {
        long whole = com.unity3d.mediation.utilities.SdkClock.elapsedSince(startTimeMs);
        String fullMessage = logPrefix + " " + message + " Whole token fetch operation took " + whole + " ms.";
        owner.diagnosticEventTracker.reportHeaderBiddingTokenError(adUnitId,
                AdNetwork.fromName(((NetworkAdapter) adapterEntry.getValue()).getAdNetworkName()),
                (AdapterInitState) adapter.initState.get(), code, fullMessage, whole);
        latch.countDown();
    }
}
