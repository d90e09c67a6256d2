/*
 * Loads mediation adapters by class name and caches them in _adapters. Each adapter is a Kotlin
 * object reached through its INSTANCE field. Adapters are then initialized with their network's
 * extras. Success is recorded per class name, so repeat calls return true at once. A failure or
 * timeout is not recorded, so that network is tried again next time. initializeAll passes every
 * network through initialize via mapAsync on Dispatchers.Main.
 */
package com.zenvovel.ads.mediation.managers

import android.content.Context
import com.zenvovel.ads.AdapterConfigs
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.extensions.emptyExtras
import com.zenvovel.ads.extensions.mapAsync
import com.zenvovel.ads.logging.Logger
import com.zenvovel.ads.mediation.MediationAdapter
import com.zenvovel.ads.mediation.models.NetworkConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withTimeout

internal object MediationManager {

    val adapters get() = _adapters
    private val _adapters = mutableMapOf<String, MediationAdapter>()
    private val initializedAdapters = mutableSetOf<String>()

    suspend fun initialize(context: Context, network: NetworkConfig): Boolean {
        val className = network.name

        if (className in initializedAdapters) return true

        val adapter = loadAdapter(className)
            ?: return false
        // The log tag is the simple class name, e.g. com.x.FooAdapter gives FooAdapter.
        val logger = Logger(className.substringAfterLast('.'))

        val result = runCatching {
            // If the networkVersion getter throws, the log only shows null and initialization goes
            // on.
            val networkVersion = runCatching { adapter.networkVersion }.getOrNull()
            logger.i("Initializing adapter (version = ${adapter.version}, networkVersion = $networkVersion)")
            val extras = network.extras ?: emptyExtras()

            // Fail if the adapter takes longer than 10 seconds
            withTimeout(10_000L) {
                adapter.initialize(context, extras)
            }
        }

        // When the timeout is hit, runCatching catches the TimeoutCancellationException, so it is
        // logged and reported like any other failure.
        result.exceptionOrNull()?.let {
            logger.e("Adapter failed to initialize", it)
        }

        if (result.isSuccess) {
            logger.i("Adapter initialized")
            // Recorded so that a later config finds it initialized and skips it.
            initializedAdapters += className
        }

        return result.isSuccess
    }

    suspend fun initializeAll(context: Context, networks: List<NetworkConfig>) =
        networks.mapAsync(Dispatchers.Main) { network -> initialize(context, network) }

    fun loadAdapters(context: Context) {
        AdapterConfigs.getInstance(context).names?.forEach { className ->
            loadAdapter(className)
        }
    }

    private fun loadAdapter(className: String): MediationAdapter? = runCatching {
        // getOrPut stores only found adapters: return null leaves before anything is put, so a
        // missing class is looked up and warned about again on every call.
        _adapters.getOrPut(className) {
            runCatching {
                val adapterClass = Class.forName(className)
                // A missing INSTANCE field, or a value that is not a MediationAdapter, also yields
                // null.
                runCatching { adapterClass.getField("INSTANCE").get(null) as MediationAdapter }.getOrNull()
            }.getOrNull() ?: run {
                ZenvovelLog.w("Adapter not found: $className")
                return null
            }
        }
    }.getOrNull()

}
