/*
 * Reads battery capacity, charge counter and status from the system BatteryManager, fetched once
 * on first use and then kept. Every getter returns null when the service is unavailable.
 */
package com.zenvovel.ads.battery.impl

import android.annotation.TargetApi
import android.content.Context
import android.os.BatteryManager
import android.os.Build
import com.zenvovel.ads.battery.BatteryStatus

internal class BatteryManagerProvider(context: Context) : BatteryProvider(context) {

    private val batteryManagerLazy = lazy { context.obtainBatteryManager() }

    override fun getCapacity() = getBatteryManager()?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)

    override fun getChargeCounter() = getBatteryManager()?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER)

    /**
     * BATTERY_PROPERTY_STATUS requires API 26 and above.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun getStatus() = getBatteryManager()?.getIntProperty(BatteryManager.BATTERY_PROPERTY_STATUS)
        ?.let(BatteryStatus.Companion::fromValue)

    private fun getBatteryManager(): BatteryManager? = batteryManagerLazy.value

    private companion object {

        fun Context.obtainBatteryManager() = queryBatteryManager()

        /**
         * A lookup failure or a non-BatteryManager result yields null, which the getters pass on.
         */
        fun Context.queryBatteryManager() = runCatching {
            getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
        }.getOrNull()

    }

}
