package com.zenvovel.ads.api.requests

import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.identifier.IdentifierType

/**
 * The fields every request carries: the app's asset key and the device's identifiers.
 */
open class BaseRequest {
    /**
     * Every field starts null. The SerializedName keys are the JSON names, so renaming a property
     * leaves the JSON unchanged.
     */
    @SerializedName("assetKey")
    var assetKey: String? = null

    @SerializedName("advertisingId")
    var advertisingId: String? = null

    @SerializedName("identifierId")
    var identifierId: String? = null

    @SerializedName("identifierType")
    var identifierType: IdentifierType? = null
}
