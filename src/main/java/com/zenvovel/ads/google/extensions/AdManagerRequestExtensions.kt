package com.zenvovel.ads.google.extensions

import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.zenvovel.ads.models.Extras

/**
 * Adds each extra as custom targeting; null adds nothing.
 */
internal fun AdManagerAdRequest.Builder.applyParams(extras: Extras?) = apply {
    // Each key gets its single value; an empty map also adds nothing.
    extras?.forEach { (key, value) -> addCustomTargeting(key, value) }
}
