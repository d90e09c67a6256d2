package com.zenvovel.ads.identifier

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values are the JSON names; renaming constants leaves the JSON unchanged.
 */
enum class IdentifierType {
    @SerializedName("amazon") AMAZON,
    @SerializedName("googleAppSet") GOOGLE_APP_SET,
}
