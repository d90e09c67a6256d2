package com.zenvovel.ads.battery

import android.content.Context
import com.zenvovel.ads.battery.impl.BatteryManagerProvider

/**
 * The battery now: level and status from BatteryManager, the rest from the battery broadcast.
 */
internal class BatteryInfo(context: Context) {

    /**
     * Every value is read once, when this object is made; build a new one for fresh readings.
     */
    private val provider = BatteryManagerProvider(context)

    val level: Int? = provider.getCapacity()

    /**
     * Both CHARGING and FULL count as charging. A thrown or null status gives null.
     */
    val isCharging: Boolean? = runCatching { provider.getStatus() }.getOrNull()
        ?.let { it == BatteryStatus.CHARGING || it == BatteryStatus.FULL }

    val temperature: Float? = provider.getTemperature()

    val health: Int? = provider.getHealth()

    val voltage: Int? = provider.getVoltage()

}
