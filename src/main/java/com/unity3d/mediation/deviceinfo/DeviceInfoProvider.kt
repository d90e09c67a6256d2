package com.unity3d.mediation.deviceinfo

/**
 * Device and SDK facts the requests and diagnostics carry. connectionType is 2 for Wi-Fi, 1 for
 * another network and 3 offline; deviceType is 1 phone, 2 tablet, 3 TV, 4 other.
 */
internal interface DeviceInfoProvider {
    val model: String
    val manufacturer: String
    val sdkVersion: Int
    val osVersion: String
    val density: Float
    val screenHeight: Int
    val screenWidth: Int
    val deviceInfo: DeviceInfo
    /**
     * userAgent is the only writable member; every other member is read-only for callers.
     */
    var userAgent: String
    val deviceType: Int
    val unityPlayerPresent: Boolean
    val mediationVersion: String
    val connectionType: Int
}
