package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName

/**
 * All three values are required strings; unlike most models here, none may be null.
 */
data class DeviceInfoModel(
    @SerializedName("manufacturer") val manufacturer: String,
    @SerializedName("model") val model: String,
    @SerializedName("osVersion") val osVersion: String,
)
