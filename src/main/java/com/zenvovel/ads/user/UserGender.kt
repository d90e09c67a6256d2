package com.zenvovel.ads.user

import com.google.gson.annotations.SerializedName

/**
 * Gson reads and writes each value as its lowercase name, e.g. MALE as "male".
 */
enum class UserGender {
    @SerializedName("female") FEMALE,
    @SerializedName("male") MALE,
    @SerializedName("other") OTHER,
}
