package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A location fix, with the address found for it when geocoding was asked for (else those
 * fields are null).
 */
data class LocationInfo(
    @SerializedName("accuracy") val accuracy: LocationAccuracy,
    @SerializedName("adminArea") val adminArea: String?,
    @SerializedName("altitude") val altitude: Double,
    @SerializedName("bearing") val bearing: Float,
    @SerializedName("locality") val locality: String?,
    @SerializedName("countryCode") val countryCode: String?,
    @SerializedName("date") val date: Date,
    @SerializedName("featureName") val featureName: String?,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("postalCode") val postalCode: String?,
    @SerializedName("provider") val provider: String?,
    @SerializedName("speed") val speed: LocationSpeed,
    @SerializedName("subAdminArea") val subAdminArea: String?,
    @SerializedName("subLocality") val subLocality: String?,
    @SerializedName("subThoroughfare") val subThoroughfare: String?,
    @SerializedName("thoroughfare") val thoroughfare: String?,
) {
    /**
     * Horizontal and vertical accuracy in metres; the vertical one is null before Android O.
     */
    data class LocationAccuracy(
        @SerializedName("horizontal") val horizontal: Float,
        @SerializedName("vertical") val vertical: Float?,
    )

    /**
     * The speed's accuracy (null before Android O) and the speed, in m/s.
     */
    data class LocationSpeed(
        @SerializedName("accuracy") val accuracy: Float?,
        @SerializedName("value") val value: Float,
    )
}
