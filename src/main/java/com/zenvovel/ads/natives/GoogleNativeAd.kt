package com.zenvovel.ads.natives

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * A native ad backed by Ad Manager: it gives the loader its options and is told of clicks and
 * impressions.
 */
abstract class GoogleNativeAd(val context: Context) {

    /**
     * Null keeps Ad Manager's defaults.
     */
    open val nativeAdOptions: NativeAdOptions? = null

    /**
     * Abstract, so every subclass must handle both clicks and impressions.
     */
    abstract fun onClicked()

    abstract fun onImpression()

}
