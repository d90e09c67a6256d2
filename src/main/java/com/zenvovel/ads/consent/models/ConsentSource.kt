package com.zenvovel.ads.consent.models

import com.google.gson.annotations.SerializedName

/**
 * Where a consent came from: the app's IAB TCF consent tool.
 */
enum class ConsentSource {
    /**
     * Stored and sent as "iab"; renaming the constant keeps that value.
     */
    @SerializedName("iab") IAB,
}
