package com.zenvovel.ads.api.extensions

import android.content.Context
import android.location.Location

import com.zenvovel.ads.api.factories.DataRequestFactory
import com.zenvovel.ads.api.requests.SdkRequest

/**
 * Fills the request through DataRequestFactory. An omitted location is null, and an omitted
 * fullRequest is true.
 */
suspend fun SdkRequest.sendRequest(context: Context, location: Location? = null, fullRequest: Boolean = true) {
    DataRequestFactory.initialize(this, context, location, fullRequest)
}
