package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

/**
 * The server's answer to an ad request: the ads to show, best first.
 */
data class AdResult(
    @SerializedName("ads") val ads: List<AdResponse>? = null,
)
