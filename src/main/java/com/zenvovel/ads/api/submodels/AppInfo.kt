package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.referrer.models.InstallReferrer

/**
 * The app that runs the SDK: its package, version, installer, install referrer and store id,
 * with the device and its IP addresses.
 */
data class AppInfo(
    @SerializedName("bundle") val bundle: String,
    @SerializedName("device") val device: DeviceInfoModel,
    @SerializedName("installer") val installer: String?,
    @SerializedName("installReferrer") val installReferrer: InstallReferrer?,
    @SerializedName("ipAddresses") val ipAddresses: List<String>?,
    @SerializedName("os") val os: String,
    @SerializedName("sdkVersion") val sdkVersion: String,
    @SerializedName("storeId") val storeId: String?,
    @SerializedName("versionCode") val versionCode: Long?,
    @SerializedName("versionName") val versionName: String?,
)
