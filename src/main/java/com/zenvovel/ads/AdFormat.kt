package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

/**
 * How a creative is delivered: markup rendered in a WebView, or a single image.
 */
enum class AdFormat {
    /**
     * Gson reads the lowercase names; an unknown value leaves the format null.
     */
    @SerializedName("html") HTML,
    @SerializedName("image") IMAGE,
}
