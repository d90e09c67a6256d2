package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName

/**
 * Battery level in percent, charging state, temperature in °C, health (BatteryManager's
 * BATTERY_HEALTH_* value) and voltage in mV.
 */
data class BatteryInfoModel(
    @SerializedName("level") val level: Int?,
    @SerializedName("isCharging") val isCharging: Boolean?,
    @SerializedName("temperature") val temperature: Float?,
    @SerializedName("health") val health: Int?,
    @SerializedName("voltage") val voltage: Int?,
)
