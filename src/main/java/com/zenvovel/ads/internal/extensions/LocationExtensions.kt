package com.zenvovel.ads.internal.extensions

import android.location.Geocoder
import android.location.Location
import android.os.Build
import com.zenvovel.ads.api.submodels.LocationInfo
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * In metres; null before Android O or when the fix has none.
 */
internal val Location.verticalAccuracy: Float?
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasVerticalAccuracy()) verticalAccuracyMeters else null

/**
 * In m/s; null before Android O or when the fix has none.
 */
internal val Location.speedAccuracy: Float?
    get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && hasSpeedAccuracy()) speedAccuracyMetersPerSecond else null

/**
 * accuracy is 0 when the fix has no horizontal accuracy; vertical may be null.
 */
fun toLocationAccuracy(location: Location) = LocationInfo.LocationAccuracy(location.accuracy, location.verticalAccuracy)

/**
 * Accuracy comes first, then speed; speed is 0 when the fix has none.
 */
fun toLocationSpeed(location: Location) = LocationInfo.LocationSpeed(location.speedAccuracy, location.speed)

/**
 * Location time is UTC milliseconds since the epoch, which Date takes as is.
 */
fun toLocationTime(location: Location) = Date(location.time)

/**
 * The fix alone, without an address.
 */
fun toLocationInfo(location: Location) = LocationInfo(
    accuracy = toLocationAccuracy(location),
    adminArea = null,
    altitude = location.altitude,
    bearing = location.bearing,
    locality = null,
    countryCode = null,
    date = toLocationTime(location),
    featureName = null,
    latitude = location.latitude,
    longitude = location.longitude,
    postalCode = null,
    provider = location.provider,
    speed = toLocationSpeed(location),
    subAdminArea = null,
    subLocality = null,
    subThoroughfare = null,
    thoroughfare = null,
)

/**
 * The blocking lookup runs on the IO dispatcher.
 */
@Suppress("DEPRECATION")
internal suspend fun Geocoder.getFromLocationSuspend(latitude: Double, longitude: Double, maxResults: Int) =
    withContext(Dispatchers.IO) { getFromLocation(latitude, longitude, maxResults) }
