/*
 * Converts an IAB consent, or a raw value parsed into one, into ConsentData marked with the IAB
 * source, copying its TC string and GDPR applicability and deriving the status.
 */
package com.zenvovel.ads.consent.iab

import com.zenvovel.ads.consent.iab.extensions.toConsentStatus
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.consent.models.ConsentSource

internal object IabConsentMapper {

    fun toConsentData(consent: IabConsent) = ConsentData(
        tcString = consent.tcString,
        status = consent.toConsentStatus(),
        applicable = consent.gdprApplies,
        source = ConsentSource.IAB
    )

    fun parseConsentData(value: String): ConsentData =
        toConsentData(IabConsent(value))

}
