package com.zenvovel.ads

import com.google.gson.annotations.SerializedName

/**
 * One ad as the server sends it. An HTML creative carries its markup in html, or only a url to
 * load; url is then also the markup's base URL. An image creative carries the image's url.
 */
data class AdResponse(
    @SerializedName("id") val id: String,
    @SerializedName("format") val format: AdFormat? = null,
    @SerializedName("type") val type: AdType? = null,
    @SerializedName("html") val html: String? = null,
    @SerializedName("url") val url: String? = null,
)

/**
 * Where an ad shows: full-screen types cover the app's window, the others sit in a view.
 */
enum class AdType(val isFullscreen: Boolean) {
    /**
     * Serialized names are camelCase, e.g. "appOpen"; Gson reads an unknown name as null, so
     * AdResponse.type may be null.
     */
    @SerializedName("appOpen") APP_OPEN(true),
    @SerializedName("banner") BANNER(false),
    @SerializedName("interstitial") INTERSTITIAL(true),
    @SerializedName("native") NATIVE(false),
    @SerializedName("rewarded") REWARDED(true),
}
