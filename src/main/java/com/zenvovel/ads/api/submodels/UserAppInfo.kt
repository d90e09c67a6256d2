package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName

/**
 * An app installed beside the host app; nothing fills the request's list of them.
 */
data class UserAppInfo(
    @SerializedName("bundle") val bundle: String,
)
