/*
 * Error payload that Gson fills from the JSON keys "code" and "description". Both keys are
 * optional.
 */
package com.zenvovel.ads.api.models

import com.google.gson.annotations.SerializedName

data class ResponseError(
    @SerializedName("code") val code: String? = null,
    @SerializedName("description") val description: String? = null,
)
