/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.ads

import com.chartboost.sdk.c

/** An ad of the SDK: where it shows, its mediation info, and show(). */
interface a {
    val location: String
    val mediation: c?
    fun show()
}
