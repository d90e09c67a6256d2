package com.zenvovel.ads.consent.iab

import android.util.Base64

/**
 * An IAB TCF v2 TC string, read from its core segment (the part before the first "."; base64url
 * without padding): the purposes consented to and the special features opted in to. A string
 * that is not such a segment gives no purposes and no features.
 */
internal class IabConsent(val tcString: String) {

    /**
     * bits stays null unless decoding succeeds, the purpose bits are reached, and the 6-bit
     * version is 2.
     */
    private val bits: String? = runCatching {
        // Only the core segment is decoded; segments after the first "." are ignored.
        val core = Base64.decode(tcString.substringBefore('.'), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // "and 0xff" undoes sign extension and padStart keeps leading zeros, so byte 5 gives
        // "00000101".
        core.joinToString("") { (it.toInt() and 0xff).toString(2).padStart(8, '0') }
    }.getOrNull()?.takeIf { it.length >= PURPOSES_END && it.substring(0, 6).toInt(2) == 2 }

    /**
     * A TC string is only made where GDPR applies; null when this one cannot be read.
     */
    val gdprApplies: Boolean? get() = if (bits != null) true else null

    /**
     * Purpose ids 1-24 whose consent bit is set.
     */
    val purposes: Set<Int> get() = readFlags(PURPOSES_START, PURPOSES_END)

    /**
     * Special feature ids 1-12 (IabFeature codes) opted in to.
     */
    val specialFeatures: Set<Int> get() = readFlags(SPECIAL_FEATURES_START, PURPOSES_START)

    fun hasFeature(feature: IabFeature) = feature.code in specialFeatures

    private fun readFlags(start: Int, end: Int): Set<Int> {
        val bits = bits ?: return emptySet()
        // Offsets map to 1-based ids: the bit at start is id 1, and the next one is id 2.
        return (start until end).filter { bits[it] == '1' }.map { it - start + 1 }.toSet()
    }

    private companion object {
        // Version 6, Created 36, LastUpdated 36, CmpId 12, CmpVersion 12, ConsentScreen 6,
        // ConsentLanguage 12, VendorListVersion 12, TcfPolicyVersion 6, IsServiceSpecific 1,
        // UseNonStandardTexts 1 bits come first.
        const val SPECIAL_FEATURES_START = 140
        /**
         * Special features fill bits 140-151 (12 bits) and purposes fill 152-175 (24 bits). 140 is
         * the sum of the widths above.
         */
        const val PURPOSES_START = 152
        const val PURPOSES_END = 176
    }

}
