package com.zenvovel.ads.device

import android.app.Activity
import android.content.pm.ActivityInfo

/**
 * The sensor variants let the device turn upside down within the locked orientation; UNSPECIFIED
 * hands the choice back to the system.
 */
internal object OrientationLock {
    /**
     * Locks the activity to the orientation (either way up); null unlocks it.
     */
    fun lock(activity: Activity, orientation: ScreenOrientation?) {
        activity.requestedOrientation = when (orientation) {
            ScreenOrientation.LANDSCAPE -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            ScreenOrientation.PORTRAIT -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            null -> ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }
}
