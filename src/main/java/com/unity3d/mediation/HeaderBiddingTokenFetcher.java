/*
 * Collects header bidding tokens from all registered adapters for one ad unit in parallel and
 * waits at most timeoutMs for them. For each adapter, fetchTokens builds a TokenFetchTask that
 * shares the results map and a CountDownLatch sized to the adapter count. It then arms a Timer
 * with a TokenTimeoutTask and asks UnityAds.getToken for a token through a TokenCallback that
 * shares the same AtomicBoolean. After the wait, each entry in results becomes a TokenResult
 * carrying the token, the adapter's configuration and its version strings. Timeouts and failures
 * reach the DiagnosticEventTracker through TokenFetchTask.reportResult.
 */
package com.unity3d.mediation;

import android.os.SystemClock;

import com.unity3d.ads.UnityAds;
import com.unity3d.mediation.instantiationservice.TokenResult;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.AdapterSummary;
import com.unity3d.mediation.mediationadapter.MediationAdaptersManager;
import com.unity3d.mediation.tracking.DiagnosticEventTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HeaderBiddingTokenFetcher implements BiddingTokenSource {
    public final DiagnosticEventTracker diagnosticEventTracker;
    /**
     * One value serves as both the per-adapter timer delay and the latch wait limit; it defaults
     * to 100 ms.
     */
    public long timeoutMs = 100L;

    /**
     * Values must be NetworkAdapter instances, because fetchTokens casts them without a check.
     */
    public final HashMap adapters = new HashMap();

    public HeaderBiddingTokenFetcher(DiagnosticEventTracker diagnosticEventTracker) {
        this.diagnosticEventTracker = diagnosticEventTracker;
    }

    /**
     * Blocks the calling thread for up to about timeoutMs while tokens arrive.
     */
    @Override
    public ArrayList fetchTokens(String adUnitId) {
        HashMap adapters = this.adapters;
        ArrayList tokens = new ArrayList<>();
        // With no adapters there is nothing to wait for, so no latch or timer is created.
        if (adapters.isEmpty()) {
            return tokens;
        }
        // Concurrent because the TokenFetchTask instances that hold it run on timer and token
        // callback threads while this thread later iterates it.
        ConcurrentHashMap results = new ConcurrentHashMap();
        // Holds one count per adapter, and each reportResult call lowers it by one; for example,
        // three adapters start it at 3.
        CountDownLatch latch = new CountDownLatch(adapters.size());

        for (Map.Entry adapterEntry : (Set<Map.Entry>) adapters.entrySet()) {
            NetworkAdapter adapter = (NetworkAdapter) adapterEntry.getValue();

            Enums.AdNetworkName adNetwork = adapter.getAdNetworkName();
            // Start time used later by reportResult to work out how long the fetch took.
            long startTimeMs = SystemClock.elapsedRealtime();
            AdapterSummary adapterSummary = MediationAdaptersManager.INSTANCE.getInfoForAdNetwork(AdNetwork.fromName(adNetwork));
            AdapterSummary sdkSummary = MediationAdaptersManager.INSTANCE.getInfoForAdNetwork(AdNetwork.fromName(adNetwork));
            // Captures the adapter's init state at request time; reportResult appends the cause
            // and the elapsed time.
            String logPrefix = "Unable to retrieve header bidding token for ad network: " + adNetwork + ", adapterVersion: "
                    + (adapterSummary == null ? "N/A" : adapterSummary.adapterSDKVersion)
                    + ", sdkVersion: "
                    + (sdkSummary == null ? "N/A" : sdkSummary.adNetworkSDKVersion)
                    + ", adapterInitializationState: " + ((AdapterInitState) adapter.initState.get()).name() + ", due to:";

            TokenFetchTask task =
                    new TokenFetchTask(this, results, adapterEntry, adUnitId, adNetwork, startTimeMs, adapter, logPrefix, latch);
            long timeoutMillis = timeoutMs;
            // Each adapter gets its own flag, so the first-report-wins rule applies per adapter.
            AtomicBoolean reported = new AtomicBoolean(false);
            // A separate Timer per adapter, which is handed to the callback alongside the flag.
            Timer timeoutTimer = new Timer();
            timeoutTimer.schedule(new TokenTimeoutTask(reported, task, timeoutMillis), timeoutMillis);
            // whichever of the token callback and the timeout comes first reports the result
            TokenCallback tokenCallback = new TokenCallback(reported, task, timeoutTimer);
            UnityAds.getToken(tokenCallback);
        }

        try {
            // Returns once the latch reaches zero or timeoutMs passes. For example, with timeoutMs
            // 100 and one adapter still pending, it gives up after 100 ms, and the loop below sees
            // only the results present at that moment.
            latch.await(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and goes on with whatever results exist so far.
            Thread.currentThread().interrupt();
        }

        for (Map.Entry branch : (Set<Map.Entry>) results.entrySet()) {
            // Every key in results must also be a key in adapters, or adapter is null and the next
            // line throws.
            NetworkAdapter adapter = (NetworkAdapter) adapters.get(branch.getKey());
            Enums.AdNetworkName adNetwork = adapter.getAdNetworkName();
            String adNetworkTokenValue = (String) results.get(branch.getKey());
            HashMap configuration = adapter.configuration;

            MediationAdaptersManager manager = MediationAdaptersManager.INSTANCE;
            AdapterSummary adapterSummary = manager.getInfoForAdNetwork(AdNetwork.fromName(adapter.getAdNetworkName()));
            // Falls back to "N/A" when the manager has no summary for this network.
            String adapterVersion = adapterSummary == null ? "N/A" : adapterSummary.adapterSDKVersion;
            AdapterSummary sdkSummary = manager.getInfoForAdNetwork(AdNetwork.fromName(adapter.getAdNetworkName()));
            String sdkVersion = sdkSummary == null ? "N/A" : sdkSummary.adNetworkSDKVersion;
            TokenResult tokenResult = new TokenResult(adNetwork, adNetworkTokenValue, configuration, adapterVersion, sdkVersion);
            tokens.add(tokenResult);
        }
        return tokens;
    }
}
