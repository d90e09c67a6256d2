package com.unity3d.mediation.mediationadapter

/**
 * AdapterSummary - The container for critical information about an adapter.
 *
 * @property adNetwork Reference enum with the adapter information for a specific adNetwork
 * @property adapterSDKVersion Adapter package version.
 * @property adNetworkSDKVersion AdNetwork package version.
 */
data class AdapterSummary (
    @JvmField val adNetwork: AdNetwork,
    @JvmField val adapterSDKVersion: String,
    @JvmField val adNetworkSDKVersion: String
)
