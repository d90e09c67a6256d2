/*
 * Copies manufacturer, model and OS version from DeviceInfo into a DeviceInfoModel, and any
 * exception goes to the caller.
 */
package com.zenvovel.ads.api.factories

import android.content.Context
import com.zenvovel.ads.api.submodels.DeviceInfoModel
import com.zenvovel.ads.device.DeviceInfo

object DeviceInfoFactory {

    fun createDeviceInfo(context: Context): DeviceInfoModel =
        DeviceInfo(context).run {
            DeviceInfoModel(manufacturer, model, osVersion)
        }

}
