package com.zenvovel.ads.cellular

import android.content.res.Resources
import android.telephony.TelephonyManager

/**
 * The mobile country and network codes of the registered operator.
 */
internal class CellOperatorInfo(val mcc: String?, val mnc: String?) {

    companion object {
        /**
         * networkOperator is the MCC (3 digits) followed by the MNC (2 or 3), e.g. "21407".
         */
        fun fromManager(manager: TelephonyManager): CellOperatorInfo {
            val operator = manager.networkOperator.orEmpty()
            // An operator string that is empty or shorter than five characters falls back to the
            // device configuration.
            if (operator.length < 5) return getDefault()
            // Everything after the MCC is the MNC, so "21407" gives "214" and "07".
            return CellOperatorInfo(operator.substring(0, 3), operator.substring(3))
        }

        /**
         * The codes of the device's configuration; 0 there means unknown.
         */
        fun getDefault(): CellOperatorInfo {
            val configuration = Resources.getSystem().configuration
            return CellOperatorInfo(
                configuration.mcc.takeIf { it != 0 }?.toString(),
                configuration.mnc.takeIf { it != 0 }?.toString(),
            )
        }
    }

}
