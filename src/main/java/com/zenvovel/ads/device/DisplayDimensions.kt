package com.zenvovel.ads.device

import android.content.Context

/**
 * A throw while reading the resources is caught and gives null.
 */
internal object DisplayDimensions {
    /**
     * The display's size in pixels; null when the metrics cannot be read.
     */
    fun getDimensions(context: Context): Dimensions? = runCatching {
        val metrics = context.resources.displayMetrics
        Dimensions(metrics.widthPixels, metrics.heightPixels)
    }.getOrNull()
}
