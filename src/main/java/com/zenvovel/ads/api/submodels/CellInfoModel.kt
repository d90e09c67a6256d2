package com.zenvovel.ads.api.submodels

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.cellular.CellConnection
import com.zenvovel.ads.cellular.CellType

/**
 * The property cellType is sent under the JSON key "type". Every part may be null.
 */
data class CellInfoModel(
    @SerializedName("connection") val connection: CellConnection?,
    @SerializedName("identity") val identity: CellIdentityModel?,
    @SerializedName("strength") val strength: CellSignalStrengthModel?,
    @SerializedName("type") val cellType: CellType?,
)
