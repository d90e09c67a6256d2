package com.zenvovel.ads.consent

import android.util.Base64
import com.zenvovel.ads.atomic.ResettableFlag
import com.zenvovel.ads.consent.iab.IabConsentDetector
import com.zenvovel.ads.consent.iab.IabConsentMapper
import com.zenvovel.ads.consent.models.ConsentSource
import com.zenvovel.ads.consent.models.ConsentStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class IabConsentTest {

    private val context = RuntimeEnvironment.getApplication()

    /**
     * A TCF v2 core segment: version 2, the given special features and purposes, zeros elsewhere.
     */
    private fun tcString(purposes: Set<Int>, features: Set<Int> = emptySet()): String {
        // "000010" is the 6-bit version 2; 140 bits is where the TCF v2 core segment's 12 special
        // feature bits start, followed by 24 purpose bits.
        val bits = StringBuilder("000010".padEnd(140, '0'))
        (1..12).forEach { bits.append(if (it in features) '1' else '0') }
        (1..24).forEach { bits.append(if (it in purposes) '1' else '0') }
        // 140 + 12 + 24 = 176 bits, already 22 whole bytes; the padding only matters if the field
        // layout changes.
        while (bits.length % 8 != 0) bits.append('0')
        val bytes = bits.chunked(8).map { it.toInt(2).toByte() }.toByteArray()
        // URL-safe base64 without padding, as TC strings use; the core is the part before the
        // first dot.
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP) + ".vendors"
    }

    @Test
    fun tcStringMapsToConsentStatus() {
        // Consent to purpose 1 decides: {1, 2} grants, {2, 3} denies.
        val granted = IabConsentMapper.parseConsentData(tcString(setOf(1, 2)))
        assertEquals(ConsentStatus.GRANTED, granted.status)
        assertEquals(true, granted.applicable)
        assertEquals(ConsentSource.IAB, granted.source)

        assertEquals(ConsentStatus.DENIED, IabConsentMapper.parseConsentData(tcString(setOf(2, 3))).status)

        val unreadable = IabConsentMapper.parseConsentData("not a tc string")
        assertEquals(ConsentStatus.UNKNOWN, unreadable.status)
        assertNull(unreadable.applicable)
    }

    @Test
    fun detectedTcStringDecidesWhatMayBeCollected() {
        // The default shared preferences, where TCF consent tools write their IABTCF_ keys.
        val preferences = context.getSharedPreferences("${context.packageName}_preferences", 0)
        // commit writes synchronously, so the detector sees the string at start.
        preferences.edit().putString("IABTCF_TCString", tcString(setOf(1), setOf(1))).commit()
        // The detector starts once per process; another test's SDK start may have started it.
        val started = IabConsentDetector::class.java.getDeclaredField("started").apply { isAccessible = true }
        (started.get(IabConsentDetector) as ResettableFlag).reset()
        // Returns true only because the flag was reset above.
        assertTrue(IabConsentDetector.start(context))
        assertTrue(ConsentManager.canCollectData(context))
        // Location follows special feature 1; data collection follows the status.
        assertTrue(ConsentManager.canCollectLocation(context))

        // Later changes reach the SDK through the preference listener.
        preferences.edit().putString("IABTCF_TCString", tcString(setOf(1))).commit()
        assertTrue(ConsentManager.canCollectData(context))
        assertFalse(ConsentManager.canCollectLocation(context))

        preferences.edit().putString("IABTCF_TCString", tcString(setOf(7))).commit()
        assertEquals(ConsentStatus.DENIED, ConsentManager.get(context)?.status)
        assertFalse(ConsentManager.canCollectData(context))
    }

}
