/*
 * Converts one Android CellInfo into a CellInfoModel from four parts: connection status, identity,
 * signal strength and radio type. Identity goes to CellIdentityFactory and strength goes to
 * CellSignalFactory. Each part comes from an instance check over the CellInfo subclasses, and a
 * subclass that no branch matches leaves that part null. Any exception thrown along the way makes
 * the whole result null.
 */
package com.zenvovel.ads.api.factories

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoNr
import android.telephony.CellInfoTdscdma
import android.telephony.CellInfoWcdma
import com.zenvovel.ads.api.submodels.CellInfoModel
import com.zenvovel.ads.cellular.CellConnection
import com.zenvovel.ads.cellular.CellType
import com.zenvovel.ads.network.models.CellNetworkType

object CellInfoFactory {

    fun createCellInfo(info: CellInfo, type: CellNetworkType?): CellInfoModel? = runCatching {
        // Connection status is read only on Android P and later, so earlier devices get a null
        // connection.
        val connection = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CellConnection.fromStatus(info.cellConnectionStatus)
        } else null

        // The API level is checked before the type so that newer cell classes are not touched on older devices
        val identity = when {
            info is CellInfoCdma -> info.cellIdentity
            info is CellInfoGsm -> info.cellIdentity
            info is CellInfoLte -> info.cellIdentity
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoNr -> info.cellIdentity
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoTdscdma -> info.cellIdentity
            info is CellInfoWcdma -> info.cellIdentity
            else -> null
        }?.let { identity ->
            CellIdentityFactory.createCellIdentity(identity)
        }

        // This chain has no TD-SCDMA branch, so such cells get a null strength even though their
        // identity and type are filled.
        val strength = when (info) {
            is CellInfoCdma -> info.cellSignalStrength
            is CellInfoGsm -> info.cellSignalStrength
            is CellInfoLte -> info.cellSignalStrength
            is CellInfoWcdma -> info.cellSignalStrength
            // Checked last: below Android Q the NR class is missing and every cell is one of the above.
            is CellInfoNr -> info.cellSignalStrength
            else -> null
        }?.let {
            // The caller's network type is passed through, and RSRQ can be filled only when that
            // type is known.
            CellSignalFactory.createSignalStrength(it, type)
        }

        // This uses the same order and the same API guards as the identity chain, so both chains
        // pick the same branch for a given cell.
        val cellType = when {
            info is CellInfoCdma -> CellType.CDMA
            info is CellInfoGsm -> CellType.GSM
            info is CellInfoLte -> CellType.LTE
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoNr -> CellType.NR
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && info is CellInfoTdscdma -> CellType.TDSCDMA
            info is CellInfoWcdma -> CellType.WCDMA
            else -> null
        }

        CellInfoModel(connection, identity, strength, cellType)
    }.getOrNull()

}
