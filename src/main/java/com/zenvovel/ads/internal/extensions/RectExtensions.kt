package com.zenvovel.ads.internal.extensions

import android.content.Context
import android.graphics.Rect
import kotlin.math.roundToInt

/**
 * From screen pixels to MRAID's pixels, which are density-independent: each edge divided by the
 * display density.
 */
internal fun Rect.toPixels(context: Context): Rect {
    val density = context.resources.displayMetrics.density
    // E.g. right edge 301 at density 2.0 gives 150.5, rounded up to 151.
    fun Int.scale() = (this / density).roundToInt()
    return Rect(left.scale(), top.scale(), right.scale(), bottom.scale())
}
