package com.unity3d.mediation.mediationadapter

/**
 * AdapterSummary - The container for critical information about an adapter.
 *
 * @property adNetwork Reference enum with the adapter information for a specific adNetwork
 * @property adapterSDKVersion Adapter package version.
 * @property adNetworkSDKVersion AdNetwork package version.
 */
data class AdapterSummary (
    val adNetwork: AdNetwork,
    val adapterSDKVersion: String,
    val adNetworkSDKVersion: String
)
