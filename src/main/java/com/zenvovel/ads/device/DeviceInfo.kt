package com.zenvovel.ads.device

import android.content.Context
import android.os.Build

/**
 * The device's maker, model and Android version.
 */
internal class DeviceInfo(@Suppress("UNUSED_PARAMETER") context: Context) {
    /**
     * Read once when the object is built; the context is not used.
     */
    val manufacturer: String = Build.MANUFACTURER
    val model: String = Build.MODEL
    val osVersion: String = Build.VERSION.RELEASE
}
