/*
 * Reports whether a cached ad result has reached the given age; for example, 5 MINUTES expires
 * once 300000 ms pass.
 */
package com.zenvovel.ads.database.extensions

import com.zenvovel.ads.database.models.AdResultCache
import java.util.Date
import java.util.concurrent.TimeUnit

internal fun AdResultCache.isExpired(duration: Long, unit: TimeUnit = TimeUnit.MILLISECONDS): Boolean {
    return Date().time - date.time >= unit.toMillis(duration)
}
