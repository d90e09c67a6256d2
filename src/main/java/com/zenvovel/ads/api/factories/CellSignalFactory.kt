/*
 * Maps an Android CellSignalStrength into CellSignalStrengthModel. asuLevel, level and dbm are
 * read directly, and the per-technology metrics come from extension helpers. An exception from any
 * read makes the whole model null.
 */
package com.zenvovel.ads.api.factories

import android.telephony.CellSignalStrength
import com.zenvovel.ads.api.submodels.CellSignalStrengthModel
import com.zenvovel.ads.internal.extensions.getBer
import com.zenvovel.ads.internal.extensions.getCqi
import com.zenvovel.ads.internal.extensions.getRscp
import com.zenvovel.ads.internal.extensions.getRsrp
import com.zenvovel.ads.internal.extensions.getRsrq
import com.zenvovel.ads.internal.extensions.getRssi
import com.zenvovel.ads.internal.extensions.getRssnr
import com.zenvovel.ads.internal.extensions.getTimingAdvance
import com.zenvovel.ads.network.models.CellNetworkType

object CellSignalFactory {

    fun createSignalStrength(strength: CellSignalStrength, type: CellNetworkType?): CellSignalStrengthModel? = runCatching {
        // getRsrq needs a network type, so RSRQ is read only when one is supplied. With a null
        // type it stays null while the other fields are still filled.
        CellSignalStrengthModel(
            asuLevel = strength.asuLevel,
            rssi = strength.getRssi(),
            rsrp = strength.getRsrp(),
            rsrq = type?.let { strength.getRsrq(it) },
            snr = strength.getRssnr(),
            level = strength.level,
            cqi = strength.getCqi(),
            timingAdvance = strength.getTimingAdvance(),
            dbm = strength.dbm,
            ber = strength.getBer(),
            rscp = strength.getRscp(),
        )
    }.getOrNull()

}
