/*
 * Picks the first usable location source, the fused client ahead of the platform service, and
 * reads its last known fix. Each fix read is saved to LocationCache, which getLatest falls back to
 * when none comes back.
 */
package com.zenvovel.ads.location

import android.content.Context
import com.zenvovel.ads.location.impl.FusedLocationProvider
import com.zenvovel.ads.location.impl.LocationProvider
import com.zenvovel.ads.location.impl.SystemLocationProvider

internal object LocationManager {

    fun getAvailableProvider(context: Context): LocationProvider? = listOf(
        FusedLocationProvider(context),
        SystemLocationProvider(context)
    ).firstOrNull { it.isAvailable }

    suspend fun getLatest(context: Context) = safeGetLatest(context)
        ?: LocationCache.getLast(context)

    /**
     * Exceptions become null here, sending getLatest to the cache.
     */
    private suspend fun safeGetLatest(context: Context) = runCatching {
        val provider = getAvailableProvider(context)
            ?: return@runCatching null

        provider.getLastLocation()?.also {
            LocationCache.save(context, it)
        }
    }.getOrNull()

}
