package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName

/**
 * The cell's identity (its cell id).
 */
data class CellIdentityModel(
    @SerializedName("value") val value: Long?,
)
