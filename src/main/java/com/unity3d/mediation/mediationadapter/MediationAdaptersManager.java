package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.ad.banner.BannerAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdapter;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The network adapters the app registered, one per network. A getter for a network without an
 * adapter throws IllegalArgumentException, which the waterfall reports as "adapter not found".
 */
public final class MediationAdaptersManager {
    public static final MediationAdaptersManager INSTANCE = new MediationAdaptersManager();

    /**
     * Keyed by network, so registering a second adapter for the same network replaces the first.
     */
    private final ConcurrentHashMap<AdNetwork, MediationAdapter2> adapters = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<AdNetwork, AdapterSummary> summaries = new ConcurrentHashMap<>();

    /** Registers (or replaces) the adapter of summary.adNetwork. */
    public void register(MediationAdapter2 adapter, AdapterSummary summary) {
        // Both maps are keyed by summary.adNetwork; the adapter itself is not asked which network
        // it serves.
        adapters.put(summary.adNetwork, adapter);
        summaries.put(summary.adNetwork, summary);
    }

    public InterstitialAdapter getInterstitialAdAdapterForAdNetwork(AdNetwork network) {
        return adapterFor(network).getInterstitialAdapter();
    }

    public RewardedAdapter getRewardedAdAdapterForAdNetwork(AdNetwork network) {
        return adapterFor(network).getRewardedAdapter();
    }

    public BannerAdapter getBannerAdapterForAdNetwork(AdNetwork network) {
        return adapterFor(network).getBannerAdapter();
    }

    /** The extras the network's adapter is initialized with. */
    public AdapterTag getInitializationAdapterForAdNetwork(AdNetwork network) {
        return adapterFor(network).getExtras();
    }

    /** Versions of the network's adapter, or null when none is registered. */
    public AdapterSummary getInfoForAdNetwork(AdNetwork network) {
        // Unlike the getters above, this returns null for an unregistered network instead of
        // throwing.
        return summaries.get(network);
    }

    private MediationAdapter2 adapterFor(AdNetwork network) {
        MediationAdapter2 adapter = adapters.get(network);
        if (adapter == null) {
            // The message names the network, for example "No adapter registered for MOPUB".
            throw new IllegalArgumentException("No adapter registered for " + network);
        }
        return adapter;
    }
}
