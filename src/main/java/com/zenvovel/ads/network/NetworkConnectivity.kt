/*
 * Reports whether the device has a network connection by building a new CapabilitiesNetworkState
 * on each call and reading its nullable isConnected flag.
 */
package com.zenvovel.ads.network

import android.content.Context
import com.zenvovel.ads.network.impl.CapabilitiesNetworkState
import com.zenvovel.ads.network.impl.NetworkState

object NetworkConnectivity {
    fun createNetworkState(context: Context): NetworkState {
        return CapabilitiesNetworkState(context)
    }

    // Assumes a connection when the state cannot be determined
    fun isConnected(context: Context): Boolean {
        return createNetworkState(context).isConnected ?: true
    }
}
