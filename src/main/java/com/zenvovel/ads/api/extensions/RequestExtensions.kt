package com.zenvovel.ads.api.extensions

import android.content.Context
import android.location.Location

import com.zenvovel.ads.api.factories.DataRequestFactory
import com.zenvovel.ads.api.requests.SdkRequest

/**
 * Fills the request through DataRequestFactory. An omitted location is null, and an omitted
 * withExtendedSdkInfo is true.
 */
suspend fun SdkRequest.fillRequest(context: Context, location: Location? = null, withExtendedSdkInfo: Boolean = true) {
    // Overwrites only the fields it sets. With withExtendedSdkInfo false, battery through network
    // keep whatever they held.
    DataRequestFactory.initialize(this, context, location, withExtendedSdkInfo)
}
