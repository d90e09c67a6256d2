package com.zenvovel.ads.consent

import android.content.Context
import com.zenvovel.ads.common.SharedPrefs
import com.zenvovel.ads.config.ConfigCache
import com.zenvovel.ads.consent.iab.IabConsent
import com.zenvovel.ads.consent.iab.IabConsentMapper
import com.zenvovel.ads.consent.iab.IabFeature
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.consent.models.ConsentSource
import com.zenvovel.ads.consent.models.ConsentStatus
import com.zenvovel.ads.internal.extensions.getObject
import com.zenvovel.ads.internal.extensions.putObject

/**
 * The user's consent and what it allows the SDK to collect. The consent is the one the app's
 * IAB consent tool stored last, else the one of the server's config.
 */
object ConsentManager {

    private const val KEY_CONSENT = "consent"

    /**
     * A stored consent wins over the config's, even when its fields are null. Gives null when
     * neither exists.
     */
    fun get(context: Context): ConsentData? =
        SharedPrefs.getPreferences(context).getObject(KEY_CONSENT, ConsentData::class)
            ?: ConfigCache(context).loadConfig(true)?.consent

    /**
     * Replaces any stored consent. The string is parsed once here, not on each read.
     */
    fun setTcString(context: Context, tcString: String) = SharedPrefs.edit(context) {
        putObject(KEY_CONSENT, IabConsentMapper.parseConsentData(tcString))
    }

    /**
     * Allowed where GDPR does not apply or consent was granted. Without any consent, allowed
     * unless the config says consent is required.
     */
    fun canCollectData(context: Context): Boolean {
        val consent = get(context)
            ?: return ConfigCache(context).loadConfig(true)?.requiresConsent != true
        // applicable null counts like false: collection is allowed whatever the status.
        return consent.applicable != true || consent.status == ConsentStatus.GRANTED
    }

    /**
     * Also needs the precise-geolocation special feature when the consent is an IAB one under
     * GDPR.
     */
    fun canCollectLocation(context: Context): Boolean {
        if (!canCollectData(context)) return false
        val consent = get(context) ?: return true
        if (consent.applicable != true || consent.source != ConsentSource.IAB) return true
        // A TC string that cannot be read has no features, so location is refused.
        return IabConsent(consent.tcString.orEmpty()).hasFeature(IabFeature.PRECISE_GEOLOCATION)
    }

}
