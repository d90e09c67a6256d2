package com.zenvovel.ads.consent.models

import com.google.gson.annotations.SerializedName

/**
 * The user's consent: the IAB TC string it came from (if any), whether it was granted, whether
 * GDPR applies to the user, and where it came from.
 */
data class ConsentData(
    @SerializedName("tcString") val tcString: String? = null,
    @SerializedName("status") val status: ConsentStatus? = null,
    @SerializedName("applicable") val applicable: Boolean? = null,
    @SerializedName("source") val source: ConsentSource? = null,
)
