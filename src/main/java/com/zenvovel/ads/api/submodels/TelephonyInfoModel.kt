package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.network.models.CellNetworkType

/**
 * Every field may be null. mcc and mnc are strings, so an MNC such as "07" keeps its leading zero.
 */
data class TelephonyInfoModel(
    @SerializedName("operator") val operator: String?,
    @SerializedName("cellInfo") val cellInfo: List<CellInfoModel>?,
    @SerializedName("mcc") val mcc: String?,
    @SerializedName("mnc") val mnc: String?,
    @SerializedName("networkCountry") val networkCountry: String?,
    @SerializedName("networkType") val networkType: CellNetworkType?,
    @SerializedName("simCarrierName") val simCarrierName: String?,
    @SerializedName("simCarrierId") val simCarrierId: Int?,
    @SerializedName("simCountry") val simCountry: String?,
)
