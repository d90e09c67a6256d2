/*
 * Lists ad placement types, each with its label quoted as a JSON string for the bridge.
 */
package com.zenvovel.ads.html.mraid

import org.json.JSONObject

internal enum class PlacementType(private val label: String) {
    INLINE("inline"),
    INTERSTITIAL("interstitial");

    val jsonValue: String by lazy { JSONObject.quote(label) }
}
