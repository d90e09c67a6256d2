package com.zenvovel.ads.network.impl

import com.zenvovel.ads.network.models.NetworkType

/**
 * Returns are boxed Booleans and may be null, so callers should not unbox them directly.
 */
interface NetworkState {

    /**
     * Null means unknown, not false.
     */
    val isVpn: Boolean?

    val isConnected: Boolean?

    val type: NetworkType?

}
