/*
 * Adds a non-clickable, non-focusable watermark image to the bottom-start corner of an
 * AdRendererView, scaled to the view's shortest width. create attaches it at once. A later
 * attachWatermark call re-measures from the current dimensions and re-adds the same lazily built
 * image view.
 */
package com.zenvovel.ads.renderers.utils

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.zenvovel.ads.core.R
import com.zenvovel.ads.device.Dimensions
import com.zenvovel.ads.device.DisplayDimensions
import com.zenvovel.ads.extensions.dipsToIntPixels
import com.zenvovel.ads.extensions.removeFromParent
import com.zenvovel.ads.renderers.AdRendererView
import kotlin.math.max
import kotlin.math.roundToInt

internal class WatermarkRenderer(adRendererView: AdRendererView) {

    companion object {
        fun create(adRendererView: AdRendererView): WatermarkRenderer {
            return WatermarkRenderer(adRendererView).apply {
                attachWatermark()
            }
        }
    }

    private val rendererView = adRendererView

    private val context: Context get() = rendererView.context

    /**
     * Falls back from render size to view size to display size. With none available it is 0 by 0,
     * so padding and size drop to their dip minimums.
     */
    private val dimensions: Dimensions get() = rendererView.renderSize ?: rendererView.size ?: DisplayDimensions.getDimensions(context) ?: Dimensions(0, 0)

    private val minPaddingPx by lazy { context.dipsToIntPixels(4) }

    private val minSizePx by lazy { context.dipsToIntPixels(16) }

    private val paddingPx get() = max(minPaddingPx, paddingFromWidthPx)

    /**
     * For a shortest width of 1080 px, padding is round(32.4) = 32 and size is round(64.8) = 65.
     */
    private val paddingFromWidthPx get() = 0.03.times(dimensions.shortestWidth).roundToInt()

    private val sizeFromWidthPx get() = 0.06.times(dimensions.shortestWidth).roundToInt()

    private val sizePx get() = max(minSizePx, sizeFromWidthPx)

    private val watermarkView by lazy { AppCompatImageView(context).also { setupWatermark(it) } }

    fun attachWatermark() {
        // Detaching first keeps a repeated call from adding a view that still has a parent, which
        // Android rejects.
        watermarkView.removeFromParent()

        val padding = paddingPx
        // In the 1080 px example this is 32 * 2 + 65 = 129 px square, with the image inset by 32
        // px on each side.
        val viewSize = padding.times(2) + sizePx
        watermarkView.setPadding(padding, padding, padding, padding)

        val params = FrameLayout.LayoutParams(viewSize, viewSize, Gravity.START or Gravity.BOTTOM)
        rendererView.addView(watermarkView, params)
    }

    private fun setupWatermark(view: AppCompatImageView) {
        view.isClickable = false
        view.isFocusable = false
        view.setImageResource(R.drawable.zenvovel_watermark)
    }
}
