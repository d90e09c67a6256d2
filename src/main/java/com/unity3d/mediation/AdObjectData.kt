package com.unity3d.mediation

import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.tracking.RequestInfo
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat
import com.unity3d.mediation.waterfallservice.AdapterFactory

internal data class AdObjectData(
    val trackingAdUnitFormat: AdUnitFormat,
    val adUnitId: String,
    val bundleId: String,
    val privacyInformation: Map<Consent, String>,
    val scrubPii: Boolean,
    val eventExtras: RequestInfo?,
    val adapterFactory: AdapterFactory
)
{
    /**
     * Converts the tracking format to the instantiation-service enum. Any format other than the
     * three listed becomes UNRECOGNIZED.
     */
    val adUnitFormat: Enums.AdUnitFormat = when (trackingAdUnitFormat)
        {
            AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL -> Enums.AdUnitFormat.INTERSTITIAL
            AdUnitFormat.AD_UNIT_FORMAT_REWARDED -> Enums.AdUnitFormat.REWARDED
            AdUnitFormat.AD_UNIT_FORMAT_BANNER -> Enums.AdUnitFormat.BANNER
            else -> Enums.AdUnitFormat.UNRECOGNIZED
        }
}
