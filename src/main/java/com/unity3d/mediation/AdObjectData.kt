/*
 * Carries the per-request settings for one ad unit: ids, privacy choices, the PII flag, optional
 * request info and the adapter factory. At construction it also derives the instantiation-service
 * ad format from the tracking ad format.
 */
package com.unity3d.mediation

import com.unity3d.mediation.instantiationservice.v1.proto.Enums
import com.unity3d.mediation.mediationadapter.privacy.PrivacyLaw
import com.unity3d.mediation.mediationadapter.privacy.PrivacyStatus
import com.unity3d.mediation.tracking.RequestInfo
import com.unity3d.mediation.tracking.v2.proto.AdUnitFormat
import com.unity3d.mediation.waterfallservice.AdapterFactory

internal data class AdObjectData(
    @JvmField val trackingAdUnitFormat: AdUnitFormat,
    @JvmField val adUnitId: String,
    @JvmField val bundleId: String,
    @JvmField val privacyInformation: Map<PrivacyLaw, PrivacyStatus>,
    @JvmField val scrubPii: Boolean,
    @JvmField val eventExtras: RequestInfo?,
    @JvmField val adapterFactory: AdapterFactory
)
{
    /**
     * Only interstitial, rewarded and banner map to matching values; any other tracking format
     * becomes UNRECOGNIZED. Because this is a body property, equals and hashCode ignore it, and
     * copy recomputes it.
     */
    @JvmField val adUnitFormat: Enums.AdUnitFormat = when (trackingAdUnitFormat)
        {
            AdUnitFormat.AD_UNIT_FORMAT_INTERSTITIAL -> Enums.AdUnitFormat.INTERSTITIAL
            AdUnitFormat.AD_UNIT_FORMAT_REWARDED -> Enums.AdUnitFormat.REWARDED
            AdUnitFormat.AD_UNIT_FORMAT_BANNER -> Enums.AdUnitFormat.BANNER
            else -> Enums.AdUnitFormat.UNRECOGNIZED
        }
}
