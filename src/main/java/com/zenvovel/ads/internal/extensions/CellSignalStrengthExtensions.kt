package com.zenvovel.ads.internal.extensions

import android.os.Build
import android.telephony.CellInfo
import android.telephony.CellSignalStrength
import android.telephony.CellSignalStrengthCdma
import android.telephony.CellSignalStrengthGsm
import android.telephony.CellSignalStrengthLte
import android.telephony.CellSignalStrengthNr
import android.telephony.CellSignalStrengthTdscdma
import com.zenvovel.ads.network.models.CellNetworkType

/*
 * The measures of a cell's signal that only some technologies report, each null where the
 * technology or the Android version has none, or the modem reports it unavailable.
 */

private fun Int.valid() = takeUnless { it == CellInfo.UNAVAILABLE }

/**
 * LTE rssi exists from Android Q and GSM rssi from R; for CDMA the dBm reading stands in.
 */
internal fun CellSignalStrength.getRssi(): Int? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is CellSignalStrengthLte -> rssi
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && this is CellSignalStrengthGsm -> rssi
    this is CellSignalStrengthCdma -> cdmaDbm
    else -> null
}?.valid()

/**
 * CellSignalStrengthNr itself exists only from Q, so its type check is gated too.
 */
internal fun CellSignalStrength.getRsrp(): Int? = when {
    this is CellSignalStrengthLte -> rsrp
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is CellSignalStrengthNr -> ssRsrp
    else -> null
}?.valid()

/**
 * Read only on LTE and 5G networks.
 */
internal fun CellSignalStrength.getRsrq(type: CellNetworkType): Int? = when {
    // Other network types give null even when an LTE or NR strength is passed.
    type != CellNetworkType.LTE && type != CellNetworkType.NR -> null
    this is CellSignalStrengthLte -> rsrq
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is CellSignalStrengthNr -> ssRsrq
    else -> null
}?.valid()

/**
 * For CDMA the EV-DO signal-to-noise ratio is used.
 */
internal fun CellSignalStrength.getRssnr(): Int? = when {
    this is CellSignalStrengthLte -> rssnr
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is CellSignalStrengthNr -> ssSinr
    this is CellSignalStrengthCdma -> evdoSnr
    else -> null
}?.valid()

/**
 * Only LTE reports CQI; every other technology gives null.
 */
internal fun CellSignalStrength.getCqi(): Int? =
    (this as? CellSignalStrengthLte)?.cqi?.valid()

/**
 * GSM timing advance is read only from Android O.
 */
internal fun CellSignalStrength.getTimingAdvance(): Int? = when {
    this is CellSignalStrengthLte -> timingAdvance
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && this is CellSignalStrengthGsm -> timingAdvance
    else -> null
}?.valid()

/**
 * GSM bit error rate is read only from Android Q.
 */
internal fun CellSignalStrength.getBer(): Int? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is CellSignalStrengthGsm -> bitErrorRate
    else -> null
}?.valid()

/**
 * TD-SCDMA RSCP is read only from Android Q.
 */
internal fun CellSignalStrength.getRscp(): Int? = when {
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && this is CellSignalStrengthTdscdma -> rscp
    else -> null
}?.valid()
