package com.zenvovel.ads.html.mraid

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.zenvovel.ads.device.DisplayDimensions
import com.zenvovel.ads.internal.extensions.contentView
import com.zenvovel.ads.internal.extensions.rootContentView

internal object MraidScreenMetricsFactory {
    /**
     * Create screen metrics for a given MRAID web view.
     *
     * @param webView The MRAID web view
     * @return The screen metrics
     */
    fun createScreenMetrics(webView: MraidWebView): MraidScreenMetrics {
        val context = webView.context

        // Retrieve display dimensions
        val dimensions = DisplayDimensions.getDimensions(context)
        // Null when display dimensions are unavailable, and then the screen size is never
        // reported.
        val screenRect = dimensions?.let {
            Rect(0, 0, it.width, it.height)
        }

        // Retrieve ad rectangle
        val adLocation = IntArray(2).also(webView::getLocationOnScreen)
        // Screen coordinates: a location of (10, 200) with a 300x250 view gives Rect(10, 200, 310,
        // 450).
        val adRect = Rect(
            adLocation[0], adLocation[1],
            adLocation[0] + webView.width, adLocation[1] + webView.height
        )

        // Retrieve container rectangle
        val container = webView.parent as? View
        // Null when the web view is detached or its parent is not a View, and then the default
        // position is skipped.
        val containerRect = container?.let {
            val containerLocation = IntArray(2).also(container::getLocationOnScreen)
            Rect(
                containerLocation[0], containerLocation[1],
                containerLocation[0] + container.width, containerLocation[1] + container.height
            )
        }

        // Retrieve root view rectangle (prefer content view over root content view)
        val rootView = (webView.contentView ?: webView.rootContentView)
        // Null when neither content view is found, and then the max size is not sent.
        val rootViewRect = rootView?.let {
            val rootViewLocation = IntArray(2).also(rootView::getLocationOnScreen)
            Rect(
                rootViewLocation[0], rootViewLocation[1],
                rootViewLocation[0] + rootView.width, rootViewLocation[1] + rootView.height
            )
        }

        return MraidScreenMetrics(
            context, adRect,
            containerRect, rootViewRect, screenRect
        )
    }
}
