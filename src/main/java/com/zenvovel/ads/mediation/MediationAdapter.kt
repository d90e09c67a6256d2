package com.zenvovel.ads.mediation

import android.content.Context
import com.zenvovel.ads.models.Extras

/**
 * An adapter to another ad network, loaded by class name from the config; it must be a Kotlin
 * object (a static INSTANCE).
 */
interface MediationAdapter {
    /**
     * version is the adapter's own; networkVersion is the wrapped SDK's.
     */
    val version: String
    val networkVersion: String

    /**
     * Starts the network's SDK with the config's extras for it; throws when it fails.
     */
    suspend fun initialize(context: Context, extras: Extras)
}
