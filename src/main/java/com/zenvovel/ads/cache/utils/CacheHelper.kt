/*
 * Sizes an on-disk cache: it names a subdirectory of the app cache directory and takes one
 * fiftieth of the volume holding it as the limit, clamped between 10 MiB and 30 MiB.
 */
package com.zenvovel.ads.cache.utils

import android.content.Context
import android.os.StatFs
import java.io.File

internal object CacheHelper {

    private const val minCacheSize = 10 * 1024 * 1024L
    private const val maxCacheSize = minCacheSize * 3
    private const val diskSizeDivisor = 50

    fun getCacheDir(context: Context) = File(context.cacheDir, "zenvovel-cache")

    fun computeMaxSize(dir: File, fallback: Long = minCacheSize): Long {
        val max = runCatching {
            val stat = StatFs(dir.absolutePath)
            val size = stat.blockCountLong * stat.blockSizeLong
            size / diskSizeDivisor
        }.getOrDefault(fallback)

        // Example: a 64 GiB volume gives about 1.3 GiB, so the limit becomes 30 MiB. If StatFs
        // throws, the fallback is still clamped.
        return max.coerceAtLeast(minCacheSize).coerceAtMost(maxCacheSize)
    }

}
