/*
 * Configuration model mapped by Gson through its SerializedName keys; every field is nullable, so
 * readers must handle missing values.
 */
package com.zenvovel.ads.config.models

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.mediation.models.NetworkConfig

data class Config(
    @SerializedName("consent") val consent: ConsentData? = null,
    @SerializedName("networks") val networks: List<NetworkConfig>? = null,
    @SerializedName("requiresConsent") val requiresConsent: Boolean? = null,
)
