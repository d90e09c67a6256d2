/*
 * Builds TelephonyInfoModel from the system TelephonyManager, covering operator, country, MCC/MNC,
 * SIM carrier, network type and per-cell details. Cell details are collected only when
 * ConsentManager allows it. Most reads are wrapped so that a failure nulls just that field.
 */
package com.zenvovel.ads.api.factories

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.zenvovel.ads.api.submodels.TelephonyInfoModel
import com.zenvovel.ads.cellular.CellOperatorInfo
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.network.models.CellNetworkType

object TelephonyInfoFactory {

    fun createTelephonyInfo(context: Context): TelephonyInfoModel? = runCatching {
        val canCollectData = ConsentManager.canCollectData(context)
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

        val cellInfo = if (canCollectData && telephonyManager != null) {
            // Only registered cells are kept, and a failing allCellInfo call yields null rather
            // than an empty list.
            runCatching { telephonyManager.allCellInfo.filter { it.isRegistered } }.getOrNull()
        } else null

        val networkType = runCatching {
            // Android R and later read dataNetworkType, while older versions read networkType. The
            // raw int is then mapped through CellNetworkType.fromValue.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) telephonyManager?.dataNetworkType
            else telephonyManager?.networkType
        }.getOrNull()?.let { networkType -> CellNetworkType.fromValue(networkType) }

        val operatorInfo = telephonyManager?.let { CellOperatorInfo.fromManager(telephonyManager) } ?:
            CellOperatorInfo.getDefault()

        TelephonyInfoModel(
            operator = telephonyManager?.networkOperatorName,
            cellInfo = cellInfo?.mapNotNull {
                // A cell that fails conversion is dropped from the list, and the rest of the model
                // is still built.
                runCatching { CellInfoFactory.createCellInfo(it, networkType) }.getOrNull()
            },
            mcc = operatorInfo.mcc,
            mnc = operatorInfo.mnc,
            networkCountry = telephonyManager?.networkCountryIso,
            networkType = networkType,
            simCarrierName = runCatching { telephonyManager?.simCarrierIdName?.toString() }.getOrNull(),
            simCarrierId = runCatching { telephonyManager?.simCarrierId }.getOrNull()?.takeIf { it > 0 },
            simCountry = telephonyManager?.simCountryIso
        )
    }.getOrNull()

}
