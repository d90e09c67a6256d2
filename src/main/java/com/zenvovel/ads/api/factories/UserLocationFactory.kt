/*
 * Builds a LocationInfo snapshot from a caller-supplied location or the latest one from
 * LocationManager, and can add a reverse-geocoded address. Missing consent, no location or any
 * other exception in create makes it return null. A geocoding failure only leaves the address
 * fields null.
 */
package com.zenvovel.ads.api.factories

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import com.zenvovel.ads.api.submodels.LocationInfo
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.internal.extensions.getFromLocationSuspend
import com.zenvovel.ads.internal.extensions.speedAccuracy
import com.zenvovel.ads.internal.extensions.verticalAccuracy
import com.zenvovel.ads.location.LocationManager
import java.util.Date
import java.util.Locale

internal object UserLocationFactory {

    suspend fun create(
        context: Context,
        providedLocation: Location?,
        includeGeocoding: Boolean,
    ): LocationInfo? = runCatching {
        // require throws when consent is refused, so create returns null before any location is
        // read.
        require(ConsentManager.canCollectLocation(context))

        // A caller-provided location takes precedence over the latest one from LocationManager.
        val location = providedLocation ?: LocationManager.getLatest(context)
        // Fails when neither source has a location, so no LocationInfo is built without
        // coordinates.
        requireNotNull(location)

        val lat = location.latitude
        val lng = location.longitude
        // When geocoding is off or getAddress fails, every address-derived field below is null.
        val address = if (includeGeocoding) getAddress(context, lat, lng) else null

        LocationInfo(
            accuracy = LocationInfo.LocationAccuracy(location.accuracy, location.verticalAccuracy),
            adminArea = address?.adminArea,
            altitude = location.altitude,
            bearing = location.bearing,
            locality = address?.locality,
            countryCode = address?.countryCode,
            date = Date(location.time),
            featureName = address?.featureName,
            latitude = lat,
            longitude = lng,
            postalCode = address?.postalCode,
            provider = location.provider,
            speed = LocationInfo.LocationSpeed(location.speedAccuracy, location.speed),
            subAdminArea = address?.subAdminArea,
            subLocality = address?.subLocality,
            subThoroughfare = address?.subThoroughfare,
            thoroughfare = address?.thoroughfare
        )
    }.getOrNull()

    /**
     * Asks the Geocoder for at most one result in the US locale. A null or empty list, or any
     * exception, gives null.
     */
    private suspend fun getAddress(context: Context, lat: Double, lng: Double): Address? =
        runCatching {
            @Suppress("DEPRECATION")
            Geocoder(context, Locale.US)
                .getFromLocationSuspend(lat, lng, 1)
                ?.firstOrNull()
        }.getOrNull()

}
