package com.zenvovel.ads.network.models

import com.google.gson.annotations.SerializedName

/**
 * Gson writes the lower-case SerializedName, e.g. WIFI as "wifi".
 */
enum class NetworkType {
    @SerializedName("bluetooth") BLUETOOTH,
    @SerializedName("cellular") CELLULAR,
    @SerializedName("ethernet") ETHERNET,
    @SerializedName("wifi") WIFI,
}
