package com.zenvovel.ads.cellular

import android.telephony.CellInfo

/**
 * CellInfo's CONNECTION_* status of a cell.
 */
enum class CellConnection(val status: Int) {
    NONE(CellInfo.CONNECTION_NONE),
    PRIMARY(CellInfo.CONNECTION_PRIMARY_SERVING),
    SECONDARY(CellInfo.CONNECTION_SECONDARY_SERVING),
    UNKNOWN(CellInfo.CONNECTION_UNKNOWN);

    companion object {
        /**
         * Never null: a status not listed falls back to UNKNOWN, unlike BatteryStatus.fromValue.
         */
        fun fromStatus(status: Int) = entries.firstOrNull { it.status == status } ?: UNKNOWN
    }
}
