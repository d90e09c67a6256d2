package com.zenvovel.ads.google.models

import com.zenvovel.ads.models.Extras

/**
 * What an Ad Manager request carries beyond the ad unit: custom targeting key-values.
 */
data class GoogleParams(val extras: Extras? = null)
