package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName

/**
 * The Wi-Fi network: access point, frequency in MHz (null when unknown), signal in dBm, name.
 */
data class WifiData(
    @SerializedName("bssid") val bssid: String?,
    @SerializedName("frequency") val frequency: Int?,
    @SerializedName("level") val level: Int,
    @SerializedName("ssid") val ssid: String?,
)
