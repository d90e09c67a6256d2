/*
 * These guards throw IllegalArgumentException when the SDK is not yet initialized or not ready.
 */
package com.zenvovel.ads.internal.extensions

import com.zenvovel.ads.ZenvovelSdk

internal fun ZenvovelSdk.requireInitialized() = require(isInitialized) {
    "Zenvovel SDK is not initialized yet"
}

internal fun ZenvovelSdk.requireReady() = require(isReady) {
    "Zenvovel SDK is not ready yet"
}
