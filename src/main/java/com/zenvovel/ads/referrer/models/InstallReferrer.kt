/*
 * Gson-serializable install-referrer record in which both timestamps and the version may be null.
 */
package com.zenvovel.ads.referrer.models

import com.google.gson.annotations.SerializedName
import java.util.Date

data class InstallReferrer(
    @SerializedName("clickTime") val clickTime: Date?,
    @SerializedName("installTime") val installTime: Date?,
    @SerializedName("referrer") val referrer: String,
    @SerializedName("version") val version: String?
)
