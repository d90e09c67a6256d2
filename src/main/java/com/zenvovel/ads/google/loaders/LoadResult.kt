package com.zenvovel.ads.google.loaders

import com.google.android.gms.ads.LoadAdError

/**
 * The loaded ad, or the error Ad Manager reported.
 */
internal sealed class LoadResult<out T> {
    class Success<T>(val ad: T) : LoadResult<T>()
    /**
     * Nothing lets Failure stand for a LoadResult of any ad type.
     */
    class Failure(val error: LoadAdError) : LoadResult<Nothing>()
}
