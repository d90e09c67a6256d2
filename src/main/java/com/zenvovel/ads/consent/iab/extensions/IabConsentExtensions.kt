package com.zenvovel.ads.consent.iab.extensions

import com.zenvovel.ads.consent.iab.IabConsent
import com.zenvovel.ads.consent.models.ConsentStatus

/**
 * Granted when purpose 1 (store and access information on a device) is consented to, denied
 * when it is not, unknown when the TC string cannot be read.
 */
internal fun IabConsent.toConsentStatus(): ConsentStatus = when {
    // An unreadable string gives UNKNOWN, not DENIED. A readable one without purpose 1 gives
    // DENIED.
    gdprApplies == null -> ConsentStatus.UNKNOWN
    1 in purposes -> ConsentStatus.GRANTED
    else -> ConsentStatus.DENIED
}
