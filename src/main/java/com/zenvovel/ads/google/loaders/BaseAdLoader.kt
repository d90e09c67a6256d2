package com.zenvovel.ads.google.loaders

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Loads one Ad Manager ad of a format (named for logs) for an ad unit.
 */
internal abstract class BaseAdLoader<T>(
    val context: Context,
    val name: String,
    val adUnitId: String,
    val adRequest: AdManagerAdRequest,
) {
    /**
     * Success carries the ad; Ad Manager's load errors come back as Failure.
     */
    abstract suspend fun load(): LoadResult<T>
}
