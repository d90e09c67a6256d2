package com.zenvovel.ads.api.models

import com.google.gson.annotations.SerializedName

data class Response2<T>(
    @SerializedName("error") val error: ResponseError? = null,
    @SerializedName("result") val result: T? = null,
    @SerializedName("success") val success: Boolean = false,
) {
    /**
     * Prints the name Response, not Response2, with all three fields.
     */
    override fun toString(): String =
        "Response(error=$error, result=$result, success=$success)"
}
