/*
 * Wraps the Play-services fused client. It counts as available only when the base check and
 * DeviceUtils.hasPlayServices both pass, and its last location comes from a Task awaited inside
 * the coroutine.
 */
package com.zenvovel.ads.location.impl

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Task
import com.zenvovel.ads.utils.DeviceUtils
import kotlinx.coroutines.tasks.await

@SuppressLint("MissingPermission")
internal class FusedLocationProvider(context: Context) : LocationProvider(context) {

    override val isAvailable get() = super.isAvailable &&
            DeviceUtils.hasPlayServices(this)

    private val client by lazy { LocationServices.getFusedLocationProviderClient(context) }
    private val clientClass get() = FusedLocationProviderClient::class.java

    override suspend fun getLastLocation() = getLastLocationTask()?.await()

    // The client's getLastLocation is invoked through reflection
    private fun getLastLocationTask(): Task<Location>? = runCatching {
        // If the method lookup, the call or the cast throws, the result is null, so
        // getLastLocation returns null without awaiting anything.
        clientClass.getMethod("getLastLocation").invoke(client) as Task<Location>
    }.getOrNull()

}
