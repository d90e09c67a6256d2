package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.user.UserGender

/**
 * What the app told the SDK about its user (DataManager); each part is null while unset.
 */
data class UserInfo(
    @SerializedName("gender") val gender: UserGender?,
    @SerializedName("age") val age: Int?,
    @SerializedName("keywords") val keywords: Set<String>?,
)
