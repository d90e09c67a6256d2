package com.zenvovel.ads.network

import com.zenvovel.ads.ZenvovelTestServer
import com.zenvovel.ads.okhttp.extensions.fetch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each test reads the address of a local test server from the zenvovel.url system property.
 */
@RunWith(RobolectricTestRunner::class)
class FetchTest {

    @Test
    fun aFetchWithoutAMapperHandsItsConnectionBack() {
        ZenvovelTestServer.reset()
        ZenvovelTestServer.answers["/ping"] = "ok"
        val client = OkHttpClient()
        val request = Request.Builder().url(System.getProperty("zenvovel.url") + "ping").build()
        // With Unit as the type and no mapper, fetch gives null. The idle count of 1 then shows
        // the response was closed and its connection went back to the pool.
        assertNull(runBlocking { client.fetch<Unit>(request) })
        assertEquals(1, client.connectionPool.idleConnectionCount())
    }

}
