package com.zenvovel.ads

import android.content.Context
import com.zenvovel.ads.config.ConfigCache
import com.zenvovel.ads.config.ConfigFetcher
import com.zenvovel.ads.config.ConfigTasks
import com.zenvovel.ads.config.models.Config
import com.zenvovel.ads.consent.iab.IabConsentDetector
import com.zenvovel.ads.referrer.InstallReferrerManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The SDK's entry point. initialize stores the app's asset key (the SDK is then initialized),
 * starts watching the IAB consent string and reading the install referrer, and loads the config;
 * once the config's tasks have run, the SDK is ready and runs what waited for it.
 */
object ZenvovelSdk {

    private const val VERSION = "1.7.2"

    @Volatile
    var isInitialized = false
        private set

    @Volatile
    var isReady = false
        private set

    private val scope by lazy { MainScope() }

    private val waiting = mutableListOf<() -> Unit>()

    fun getVersion() = VERSION

    /**
     * The returned job ends when the SDK is ready, or when no config could be had (neither from
     * the cache nor from the server); a later initialize then tries again.
     */
    fun initialize(context: Context, assetKey: String): Job {
        val appContext = context.applicationContext
        AdSettings.setAssetKey(appContext, assetKey)
        // Set before the config loads, so "initialized" means the key is stored, not that the SDK
        // is ready.
        isInitialized = true
        IabConsentDetector.start(appContext)
        InstallReferrerManager.fetchAsync(appContext)
        // MainScope uses the main dispatcher, so the blocks released by markReady run on the main
        // thread.
        return scope.launch {
            // Without a config the job ends unready, and the queued blocks stay queued.
            val config = loadConfig(appContext) ?: return@launch
            // A failing task is logged by the task; the SDK is ready all the same.
            runCatching { ConfigTasks.start(appContext, config) }
            markReady()
        }
    }

    /**
     * Runs block now if the SDK is ready, else once it is.
     */
    fun wait(block: () -> Unit) {
        synchronized(waiting) {
            // The check and the add hold the same lock as markReady, so a block cannot be queued
            // after the list has been drained.
            if (!isReady) {
                waiting += block
                return
            }
        }
        // Runs outside the lock, so a block may itself call wait.
        block()
    }

    /**
     * The cached config while it is fresh (2 hours); else the server's, which is cached; if the
     * server fails, the stale cached one; null when there is none.
     */
    internal suspend fun loadConfig(context: Context): Config? {
        val cache = ConfigCache(context)
        cache.loadConfig(false)?.let { return it }
        return runCatching { ConfigFetcher.fetch(context) }
            .onSuccess { cache.saveConfig(it) }
            .getOrNull() ?: cache.loadConfig(true)
    }

    private fun markReady() {
        val blocks = synchronized(waiting) {
            isReady = true
            // The list is copied and run outside the lock, so a block that calls wait runs at once
            // instead of changing the list mid-iteration.
            waiting.toList().also { waiting.clear() }
        }
        blocks.forEach { it() }
    }

}
