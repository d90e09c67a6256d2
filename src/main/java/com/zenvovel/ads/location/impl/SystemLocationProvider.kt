/*
 * Reads the last known location from the platform LocationManager, choosing among its enabled
 * providers by a fixed priority. When the service is missing, or none of the three listed
 * providers is enabled, null is returned.
 */
package com.zenvovel.ads.location.impl

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Build

@SuppressLint("MissingPermission")
internal class SystemLocationProvider(context: Context) : LocationProvider(context) {

    companion object {
        @TargetApi(Build.VERSION_CODES.S)
        private val PROVIDER_PRIORITY = listOf(
            LocationManager.FUSED_PROVIDER,
            LocationManager.GPS_PROVIDER,
            LocationManager.NETWORK_PROVIDER
        )
    }

    private val manager: LocationManager? by lazy {
        context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    private val enabledProviders: List<String>?
        get() = manager?.getProviders(true)

    /**
     * Example: enabled providers [network, gps] give gps, because fused is absent and gps ranks
     * above network.
     */
    private fun selectProvider() = enabledProviders
        ?.let { providers -> PROVIDER_PRIORITY.firstOrNull { it in providers } }

    override suspend fun getLastLocation(): Location? {
        val provider = selectProvider()
            ?: return null

        return manager?.getLastKnownLocation(provider)
    }

}
