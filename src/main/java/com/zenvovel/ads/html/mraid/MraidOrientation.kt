/*
 * Maps the MRAID orientation labels to device screen orientations; NONE carries no orientation.
 */
package com.zenvovel.ads.html.mraid

import com.zenvovel.ads.device.ScreenOrientation

internal enum class MraidOrientation(val orientation: ScreenOrientation?, val label: String) {
    LANDSCAPE(ScreenOrientation.LANDSCAPE, "landscape"),
    NONE(null, "none"),
    PORTRAIT(ScreenOrientation.PORTRAIT, "portrait");

    companion object {
        /**
         * Throws if no constant has exactly this label.
         */
        fun fromLabel(value: String) = values().first { it.label == value }
    }
}
