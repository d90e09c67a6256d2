package com.zenvovel.ads.consent.models

import com.google.gson.annotations.SerializedName

/**
 * The JSON values are the lowercase names, which survive renaming a constant.
 */
enum class ConsentStatus {
    @SerializedName("unknown") UNKNOWN,
    @SerializedName("granted") GRANTED,
    @SerializedName("denied") DENIED,
}
