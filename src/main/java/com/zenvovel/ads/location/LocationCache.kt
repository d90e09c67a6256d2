package com.zenvovel.ads.location

import android.content.Context
import android.location.Location
import com.zenvovel.ads.common.SharedPrefs

/**
 * The last location fix the SDK saw, kept in its preferences for when no provider has one.
 */
internal object LocationCache {

    private const val KEY_LATITUDE = "locationLatitude"
    private const val KEY_LONGITUDE = "locationLongitude"
    private const val KEY_ACCURACY = "locationAccuracy"
    private const val KEY_TIME = "locationTime"
    private const val KEY_PROVIDER = "locationProvider"

    fun save(context: Context, location: Location) = SharedPrefs.edit(context) {
        // Coordinates are stored as strings since preferences hold no doubles and a float would
        // lose precision.
        putString(KEY_LATITUDE, location.latitude.toString())
        putString(KEY_LONGITUDE, location.longitude.toString())
        putFloat(KEY_ACCURACY, location.accuracy)
        putLong(KEY_TIME, location.time)
        putString(KEY_PROVIDER, location.provider)
    }

    /**
     * Null when none was saved.
     */
    fun getLast(context: Context): Location? {
        val prefs = SharedPrefs.getPreferences(context)
        // Both coordinates must parse, or nothing counts as saved.
        val latitude = prefs.getString(KEY_LATITUDE, null)?.toDoubleOrNull() ?: return null
        val longitude = prefs.getString(KEY_LONGITUDE, null)?.toDoubleOrNull() ?: return null
        // A null provider is passed when none was saved.
        return Location(prefs.getString(KEY_PROVIDER, null)).apply {
            this.latitude = latitude
            this.longitude = longitude
            // When only the coordinates were saved, accuracy and time default to 0.
            accuracy = prefs.getFloat(KEY_ACCURACY, 0f)
            time = prefs.getLong(KEY_TIME, 0L)
        }
    }

}
