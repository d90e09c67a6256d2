package com.zenvovel.ads

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.api.requests.SdkRequest

/**
 * Body of an ad request: the request data of every SDK call plus the ad unit asked for.
 */
class AdRequest(
    @SerializedName("adUnitId") val adUnitId: String,
) : SdkRequest()
