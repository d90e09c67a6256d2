/*
 * Lists the MRAID ad states, each with its label quoted as a JSON string for the bridge.
 */
package com.zenvovel.ads.html.mraid

import org.json.JSONObject

internal enum class MraidState(private val label: String) {
    DEFAULT("default"),
    EXPANDED("expanded"),
    HIDDEN("hidden"),
    LOADING("loading"),
    RESIZED("resized");

    val jsonValue: String by lazy { JSONObject.quote(label) }
}
