/*
 * Holds the rectangles measured for an MRAID ad view and derives each one through toPixels lazily,
 * once, on first read; a null input rectangle gives null.
 */
package com.zenvovel.ads.html.mraid

import android.content.Context
import android.graphics.Rect
import com.zenvovel.ads.internal.extensions.toPixels

internal data class MraidScreenMetrics(
    private val context: Context,
    private val adRect: Rect,
    private val containerRect: Rect?,
    private val rootViewRect: Rect?,
    private val screenRect: Rect?
) {
    val rootViewRectPx: Rect? by lazy { rootViewRect?.toPixels(context) }
    val adRectPx: Rect by lazy { adRect.toPixels(context) }
    val screenRectPx: Rect? by lazy { screenRect?.toPixels(context) }
    val containerRectPx: Rect? by lazy { containerRect?.toPixels(context) }
}
