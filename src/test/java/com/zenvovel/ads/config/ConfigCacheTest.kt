package com.zenvovel.ads.config

import org.robolectric.RuntimeEnvironment
import com.zenvovel.ads.AdSettings
import com.zenvovel.ads.ZenvovelSdk
import com.zenvovel.ads.ZenvovelTestServer
import com.zenvovel.ads.common.SharedPrefs
import com.zenvovel.ads.config.models.Config
import com.zenvovel.ads.mediation.models.NetworkConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ConfigCacheTest {

    private val context = RuntimeEnvironment.getApplication()
    private val cache = ConfigCache(context)
    private val cached = Config(networks = listOf(NetworkConfig("cached.Adapter")))

    @Before
    fun setUp() {
        ZenvovelTestServer.reset()
        AdSettings.setAssetKey(context, "asset-key")
    }

    private fun ageCache(hours: Long) = SharedPrefs.edit(context) {
        // One millisecond past the given hours, so the age is strictly over: 2 hours gives
        // 7,200,001 ms.
        putLong("configTime", System.currentTimeMillis() - hours * 3_600_000 - 1)
    }

    private fun loadConfig() = ZenvovelTestServer.runOnMain { ZenvovelSdk.loadConfig(context) }

    @Test
    fun freshCacheIsUsedWithoutAskingTheServer() {
        // With nothing saved, the cache counts as expired.
        assertTrue(cache.isCacheExpired())
        cache.saveConfig(cached)
        assertFalse(cache.isCacheExpired())
        assertEquals(cached, loadConfig())
        // A fresh cache means loadConfig makes no request at all.
        assertTrue(ZenvovelTestServer.requests.isEmpty())
    }

    @Test
    fun expiredCacheIsRefreshedFromTheServer() {
        cache.saveConfig(cached)
        ageCache(2)
        // false refuses an expired cache; true returns it anyway.
        assertNull(cache.loadConfig(false))
        assertEquals(cached, cache.loadConfig(true))
        ZenvovelTestServer.answers["/sdk/config"] =
            """{"success":true,"result":{"networks":[{"name":"server.Adapter"}]}}"""

        assertEquals("server.Adapter", loadConfig()?.networks?.single()?.name)
        val request = ZenvovelTestServer.requests.single()
        assertEquals("POST", request.method)
        assertTrue(request.body.readUtf8().contains("\"assetKey\":\"asset-key\""))
        // The log names the exchange but holds neither body.
        val logs = ShadowLog.getLogsForTag("Zenvovel").map { it.msg }
        assertTrue(logs.any { it.startsWith("--> POST") && "/sdk/config" in it })
        // Neither the asset key sent nor the networks received may appear in any log line.
        assertFalse(logs.any { "assetKey" in it || "networks" in it })
        // The server's config is cached and fresh again.
        assertEquals("server.Adapter", cache.loadConfig(false)?.networks?.single()?.name)
    }

    @Test
    fun staleCacheServesWhenTheServerFails() {
        cache.saveConfig(cached)
        ageCache(3)
        ZenvovelTestServer.answers["/sdk/config"] = """{"success":false,"error":{"description":"bad key"}}"""
        // The server reported failure, so the expired copy is served and stays expired.
        assertEquals(cached, loadConfig())
        assertTrue(cache.isCacheExpired())

        // With the cache wiped as well, a failing server leaves no config.
        SharedPrefs.edit(context) { clear() }
        assertNull(loadConfig())
    }

}
