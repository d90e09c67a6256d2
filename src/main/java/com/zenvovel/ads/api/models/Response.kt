package com.zenvovel.ads.api.models

import com.google.gson.annotations.SerializedName

/**
 * A body without a success field counts as failed. error and result may both be null.
 */
data class Response<T>(
    @SerializedName("error") val error: ResponseError? = null,
    @SerializedName("result") val result: T? = null,
    @SerializedName("success") val success: Boolean = false,
)
