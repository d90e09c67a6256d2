package com.zenvovel.ads.device

/**
 * Two values only; OrientationLock maps each to a sensor-driven lock.
 */
enum class ScreenOrientation {
    LANDSCAPE,
    PORTRAIT,
}
