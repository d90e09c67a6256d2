package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName

/**
 * A cell's signal; a measure the cell's technology does not report is null.
 */
data class CellSignalStrengthModel(
    @SerializedName("asuLevel") val asuLevel: Int,
    @SerializedName("rssi") val rssi: Int?,
    @SerializedName("rsrp") val rsrp: Int?,
    @SerializedName("rsrq") val rsrq: Int?,
    @SerializedName("snr") val snr: Int?,
    @SerializedName("level") val level: Int,
    @SerializedName("cqi") val cqi: Int?,
    @SerializedName("timingAdvance") val timingAdvance: Int?,
    @SerializedName("dbm") val dbm: Int,
    @SerializedName("ber") val ber: Int?,
    @SerializedName("rscp") val rscp: Int?,
)
