package com.zenvovel.ads.battery.impl

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import com.zenvovel.ads.battery.BatteryStatus

/**
 * Reads the battery from the sticky ACTION_BATTERY_CHANGED broadcast; every value is null when
 * there is none.
 */
internal open class BatteryProvider(private val base: Context) {

    /**
     * With a null receiver this only reads the sticky broadcast and registers nothing. Read once
     * per provider.
     */
    val batteryIntent: Intent? by lazy {
        runCatching { base.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) }.getOrNull()
    }

    /**
     * A missing extra, which defaults to -1, and any negative value both become null.
     */
    private fun extra(name: String) = batteryIntent?.getIntExtra(name, -1)?.takeIf { it >= 0 }

    /**
     * The level in percent of the scale.
     */
    open fun getCapacity(): Int? {
        val level = extra(BatteryManager.EXTRA_LEVEL) ?: return null
        // A zero scale would divide by zero, so it gives null.
        val scale = extra(BatteryManager.EXTRA_SCALE)?.takeIf { it > 0 } ?: return null
        // For example, level 45 of scale 50 gives 90; integer division rounds down.
        return level * 100 / scale
    }

    /**
     * The broadcast carries no charge counter.
     */
    open fun getChargeCounter(): Int? = null

    open fun getStatus(): BatteryStatus? = extra(BatteryManager.EXTRA_STATUS)?.let(BatteryStatus::fromValue)

    fun getHealth() = extra(BatteryManager.EXTRA_HEALTH)

    /**
     * In °C; the broadcast gives tenths of a degree.
     */
    fun getTemperature() = extra(BatteryManager.EXTRA_TEMPERATURE)?.let { it / 10f }

    fun getVoltage() = extra(BatteryManager.EXTRA_VOLTAGE)

}
