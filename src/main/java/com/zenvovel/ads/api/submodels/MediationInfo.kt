package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName

/**
 * The mediation adapters the SDK has loaded.
 */
data class MediationInfo(
    @SerializedName("adapters") val adapters: List<Adapter>,
) {
    /**
     * version and networkVersion are null when the adapter threw while reporting them.
     */
    data class Adapter(
        @SerializedName("name") val name: String,
        @SerializedName("version") val version: String?,
        @SerializedName("networkVersion") val networkVersion: String?,
    )
}
