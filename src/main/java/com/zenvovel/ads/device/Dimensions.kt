package com.zenvovel.ads.device

/**
 * A size in pixels.
 */
data class Dimensions(val width: Int, val height: Int) {
    /**
     * The smaller side whatever the orientation, e.g. 1080 for 1080 by 2400.
     */
    val shortestWidth: Int get() = minOf(width, height)
}
