package com.zenvovel.ads.mediation.models

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.models.Extras

/**
 * A mediation network of the config: its adapter's class name and its settings.
 */
data class NetworkConfig(
    @SerializedName("name") val name: String,
    @SerializedName("extras") val extras: Extras? = null,
)
