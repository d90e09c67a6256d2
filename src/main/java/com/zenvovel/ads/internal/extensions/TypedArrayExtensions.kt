package com.zenvovel.ads.internal.extensions

import android.content.res.TypedArray
import com.zenvovel.ads.AdSize

/**
 * Get an AdSize from the TypedArray by index, returning the given default value
 * if the attribute is not found or throws an exception.
 */
fun TypedArray.getAdSize(
    index: Int,
    defValue: AdSize = AdSize.MATCH_VIEW
) = runCatching {
    val attr = getString(index)
    // A null result or any parsing exception falls back to defValue.
    requireNotNull(AdSize.from(attr)) { "Required value was null." }
}.getOrDefault(defValue)
