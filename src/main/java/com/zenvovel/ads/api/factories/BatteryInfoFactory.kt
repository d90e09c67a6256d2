/*
 * Copies level, charging state, temperature, health and voltage from BatteryInfo into a
 * BatteryInfoModel, and returns null if any read throws.
 */
package com.zenvovel.ads.api.factories

import android.content.Context
import com.zenvovel.ads.api.submodels.BatteryInfoModel
import com.zenvovel.ads.battery.BatteryInfo

object BatteryInfoFactory {

    fun createBatteryInfo(context: Context): BatteryInfoModel? = runCatching {
        BatteryInfo(context).run {
            BatteryInfoModel(level, isCharging, temperature, health, voltage)
        }
    }.getOrNull()

}
