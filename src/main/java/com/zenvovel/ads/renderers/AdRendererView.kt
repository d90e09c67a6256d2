package com.zenvovel.ads.renderers

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.zenvovel.ads.device.Dimensions

/**
 * The view an ad renderer draws into.
 */
open class AdRendererView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * The size the ad was made for, in pixels; null when it has none.
     */
    var renderSize: Dimensions? = null

    /**
     * The view's own size once laid out; null before.
     */
    val size: Dimensions?
        get() = if (width > 0 && height > 0) Dimensions(width, height) else null

}
