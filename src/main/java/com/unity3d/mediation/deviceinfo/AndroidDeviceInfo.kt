/*
 * Gathers device facts for DeviceInfoProvider from Build constants, system resources and Android
 * system services. Most values are read once at construction, and the code falls back to an empty
 * string, 1 or 1.0 when the platform returns null. deviceInfo and connectionType are getters that
 * run again on every access, so deviceInfo picks up the network state current at that moment.
 * Devices are classified as TV, tablet, phone or other, and connections as WiFi, cellular or
 * offline.
 */
package com.unity3d.mediation.deviceinfo

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.unity3d.mediation.logger.SdkLogger

/**
 * Class that provides information about the device and Unity Services Mediation.
 *
 * @property context The context of the running app.
 */
internal class AndroidDeviceInfo(@JvmField val context: Context) : DeviceInfoProvider
{
    //Android Device Information
    override val model: String = android.os.Build.MODEL ?: ""
    override val manufacturer: String = android.os.Build.MANUFACTURER ?: ""
    override val sdkVersion: Int = android.os.Build.VERSION.SDK_INT
    override val osVersion: String = android.os.Build.VERSION.RELEASE ?: ""
    override val density: Float = Resources.getSystem().displayMetrics?.density ?: 1.0f
    override val screenHeight: Int =
        Resources.getSystem()?.displayMetrics?.heightPixels ?: 1
    override val screenWidth: Int = Resources.getSystem()?.displayMetrics?.widthPixels ?: 1
    override val deviceInfo: DeviceInfo
        get() = DeviceInfo(sdkVersion, manufacturer, model, connectionType, osVersion)
    override var userAgent: String = ""
    // The checks run in order, and the first match wins: TV UI mode gives 3, a large or xlarge
    // screen gives 2, and after that the telephony phone type decides between 4 and 1.
    override val deviceType: Int = run {
        val uiManager: UiModeManager? = context.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        if (uiManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            3 // TV
        } else {
            // Masking keeps only the size bits; with no configuration the value is -1, which is
            // below LARGE, so the telephony check decides.
            val screenLayout = context.resources?.configuration?.screenLayout?.and(Configuration.SCREENLAYOUT_SIZE_MASK) ?: -1
            when {
                //Large and xlarge screens are considered tablets.
                screenLayout >= Configuration.SCREENLAYOUT_SIZE_LARGE -> 2 // tablet
                else -> {
                    val tm: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    // A missing TelephonyManager defaults to 1, so such a device is classified as
                    // a phone.
                    when (tm?.phoneType ?: 1) {
                        TelephonyManager.PHONE_TYPE_NONE -> 4 // other
                        else -> 1 // phone
                    }
                }
            }
        }
    }
    // True when the UnityPlayer class can be loaded; only ClassNotFoundException is caught.
    override val unityPlayerPresent: Boolean = try {
        // Detects whether the app runs inside the Unity player
        Class.forName("com.unity3d.player.UnityPlayer")
        true
    } catch (e: ClassNotFoundException) {
        false
    }

    //USMediation properties
    override val mediationVersion: String = "1.1.0"
        .also { SdkLogger.info("Mediation SDK version: $it") }

    // Returns 2 for a connected WiFi network, 1 for any other connected network, and 3 when there
    // is no active network or it is not connected.
    @Suppress("MissingPermission")
    override val connectionType: Int
        get() {
            //WiFi connection
            val connectivityManager: ConnectivityManager? =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            with(connectivityManager?.activeNetworkInfo) {
                when {
                    this != null && isConnected && type == ConnectivityManager.TYPE_WIFI -> return 2 // WiFi
                }
            }

            //Cell network
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            with(cm?.activeNetworkInfo) {
                return when {
                    this != null && isConnected -> 1 // cellular
                    else -> 3 // offline
                }
            }
        }
}
