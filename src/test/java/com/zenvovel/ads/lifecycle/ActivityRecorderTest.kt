package com.zenvovel.ads.lifecycle

import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.ZenvovelTestServer
import com.zenvovel.ads.lifecycle.api.ActivityRecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActivityRecorderTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ZenvovelTestServer.reset()
        // An empty network list lets initialization finish without adapters.
        ZenvovelTestServer.answers["/sdk/config"] = """{"success":true,"result":{"networks":[]}}"""
        ZenvovelTestServer.answers["/log/activity"] = """{"success":true}"""
        ZenvovelSdk.initialize(context, "asset-key")
        ZenvovelTestServer.pumpUntil { ZenvovelSdk.isReady }
        // Clears any record made during initialization, so record below starts with the flag
        // unset.
        ActivityRecorder.recorded.reset()
    }

    private fun activityLogs() = ZenvovelTestServer.requests.count { it.path == "/log/activity" }

    @Test
    fun aFailedRecordLeavesLaterRecordsWorking() {
        // The server drops the connection after reading the request.
        ZenvovelTestServer.failures += "/log/activity"
        // true means the flag was set and a record sent.
        assertTrue(ActivityRecorder.record(context))
        // The failure is handled: the flag is reset, so the next record is sent.
        ZenvovelTestServer.pumpUntil { !ActivityRecorder.recorded.isSet() }
        assertFalse(ActivityRecorder.recorded.isSet())

        ZenvovelTestServer.failures.clear()
        // Counts before the second record, so exactly one more request is expected.
        val sent = activityLogs()
        assertTrue(ActivityRecorder.record(context))
        ZenvovelTestServer.pumpUntil { activityLogs() > sent }
        assertEquals(sent + 1, activityLogs())
    }

}
