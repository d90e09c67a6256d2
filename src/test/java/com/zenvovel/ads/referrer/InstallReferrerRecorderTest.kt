package com.zenvovel.ads.referrer

import android.os.Bundle
import com.android.installreferrer.api.ReferrerDetails
import com.google.gson.JsonParser
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.ZenvovelTestServer
import com.zenvovel.ads.common.SharedPrefs
import com.zenvovel.ads.internal.extensions.putObject
import com.zenvovel.ads.lifecycle.api.ActivityRecorder
import com.zenvovel.ads.referrer.factories.InstallReferrerFactory
import com.zenvovel.ads.referrer.models.InstallReferrer
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InstallReferrerRecorderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ZenvovelTestServer.reset()
        // Config with an empty network list lets initialize finish. The two log endpoints answer
        // success so the recorders see a sent report.
        ZenvovelTestServer.answers["/sdk/config"] = """{"success":true,"result":{"networks":[]}}"""
        ZenvovelTestServer.answers["/log/referrer"] = """{"success":true}"""
        ZenvovelTestServer.answers["/log/activity"] = """{"success":true}"""
    }

    /**
     * Waits up to 10 seconds per poll and discards requests to other paths. A timed-out poll gives
     * null, which ends the sequence, so first() throws.
     */
    private fun nextRequest(path: String) = generateSequence {
        ZenvovelTestServer.requests.poll(10, TimeUnit.SECONDS)
    }.first { it.path == path }

    @Test
    fun referrerDatesComeFromTheirOwnKeys() {
        val details = ReferrerDetails(Bundle().apply {
            putString("install_referrer", "utm_source=test")
            // Both timestamps are in seconds; the factory turns them into milliseconds, so 100
            // becomes Date(100_000).
            putLong("referrer_click_timestamp_seconds", 100)
            putLong("install_begin_timestamp_seconds", 200)
        })
        val referrer = InstallReferrerFactory.create(details)
        assertEquals(Date(100_000), referrer.clickTime)
        assertEquals(Date(200_000), referrer.installTime)
        assertEquals("utm_source=test", referrer.referrer)
    }

    @Test
    fun savedReferrerIsReportedOnceTheSdkIsReady() {
        SharedPrefs.edit(context) {
            // Stored before initialize, so the recorder finds a saved referrer once the SDK is
            // ready.
            putObject("installReferrer", InstallReferrer(Date(100_000), Date(200_000), "utm_source=test", "1"))
        }
        ZenvovelSdk.initialize(context, "asset-key")
        ZenvovelTestServer.pumpUntil { InstallReferrerRecorder.isRecorded(context) }

        val body = JsonParser.parseString(nextRequest("/log/referrer").body.readUtf8()).asJsonObject
        assertEquals("utm_source=test", body["app"].asJsonObject["installReferrer"].asJsonObject["referrer"].asString)
        assertEquals("asset-key", body["assetKey"].asString)
        assertTrue(InstallReferrerRecorder.isRecorded(context))
        // Recorded once per install.
        assertFalse(InstallReferrerRecorder.tryRecord(context))

        // The activity log goes to its own endpoint, not to the ad request.
        assertTrue(ActivityRecorder.record(context))
        // Waits for the activity request to arrive before nextRequest consumes it.
        ZenvovelTestServer.pumpUntil { ZenvovelTestServer.requests.any { it.path == "/log/activity" } }
        assertEquals("POST", nextRequest("/log/activity").method)
    }

    @Test
    fun nothingIsSentWithoutAReferrer() {
        ZenvovelSdk.initialize(context, "asset-key")
        ZenvovelTestServer.pumpUntil { ZenvovelSdk.isReady }
        // tryRecord can report true even when nothing is sent, so isRecorded stays false below.
        assertTrue(InstallReferrerRecorder.tryRecord(context))
        // Pumps for the full 1_000 without stopping early, giving any stray referrer request time
        // to arrive.
        ZenvovelTestServer.pumpUntil(1_000) { false }
        assertFalse(ZenvovelTestServer.requests.any { it.path == "/log/referrer" })
        assertFalse(InstallReferrerRecorder.isRecorded(context))
    }

}
