/*
 * Base for location sources: each is a ContextWrapper, so itself a Context, and counts as
 * available unless overridden.
 */
package com.zenvovel.ads.location.impl

import android.content.Context
import android.content.ContextWrapper
import android.location.Location

internal abstract class LocationProvider(base: Context) : ContextWrapper(base) {

    open val isAvailable: Boolean get() = true

    abstract suspend fun getLastLocation(): Location?

}
