/*
 * Makes work built with these constraints wait until a network connection is available.
 */
package com.zenvovel.ads.work.extensions

import androidx.work.Constraints
import androidx.work.NetworkType

internal fun Constraints.Builder.withPolicy(): Constraints.Builder {
    setRequiredNetworkType(NetworkType.CONNECTED)
    return this
}
