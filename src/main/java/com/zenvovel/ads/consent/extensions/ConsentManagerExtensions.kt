/*
 * Both extensions turn a missing consent record, or a refusal to collect data, into a thrown
 * IllegalArgumentException instead of a nullable or Boolean result.
 */
package com.zenvovel.ads.consent.extensions

import android.content.Context
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.consent.models.ConsentData

fun ConsentManager.getConsentData(context: Context): ConsentData =
    requireNotNull(get(context))

fun ConsentManager.requireConsentCollection(context: Context) {
    require(canCollectData(context))
}
