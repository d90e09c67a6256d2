/*
 * Reports the device's current network state from the capabilities of the active network, on API
 * 23 and later. The connectivity manager, the active network and its capabilities are each looked
 * up once, on first access, and then kept, so an instance is a snapshot and a new instance is
 * needed to see later changes. Any lookup that throws yields null. With no active network, type
 * and isVpn are null and isConnected is false.
 */
package com.zenvovel.ads.network.impl

import android.annotation.TargetApi
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities.TRANSPORT_BLUETOOTH
import android.net.NetworkCapabilities.TRANSPORT_CELLULAR
import android.net.NetworkCapabilities.TRANSPORT_ETHERNET
import android.net.NetworkCapabilities.TRANSPORT_VPN
import android.net.NetworkCapabilities.TRANSPORT_WIFI
import android.net.NetworkCapabilities.TRANSPORT_WIFI_AWARE
import android.os.Build
import com.zenvovel.ads.network.models.NetworkType

@TargetApi(Build.VERSION_CODES.M)
internal class CapabilitiesNetworkState(context: Context) : NetworkState {

    private companion object {
        fun Context.getSystemConnectivityManager() =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        fun CapabilitiesNetworkState.getActiveNetwork() = runCatching {
            connectivityManager?.activeNetwork
        }.getOrNull()

        fun CapabilitiesNetworkState.getNetworkCapabilities() = runCatching {
            // Without an active network there is nothing to query, so the capabilities stay null.
            val network = network ?: return@runCatching null
            connectivityManager?.getNetworkCapabilities(network)
        }.getOrNull()
    }

    private val connectivityManager by lazy { context.getSystemConnectivityManager() }

    val network by lazy { getActiveNetwork() }
    val capabilities by lazy { getNetworkCapabilities() }

    override val isVpn: Boolean?
        get() = capabilities?.hasTransport(TRANSPORT_VPN)

    override val isConnected get() = network != null

    override val type: NetworkType? get() {
        val capabilities = capabilities ?: return null
        // Checks run in this order, so a network with several transports gets the first match: a
        // VPN over Wi-Fi reports WIFI, and a VPN-only network gives null.
        if (capabilities.hasTransport(TRANSPORT_BLUETOOTH)) {
            return NetworkType.BLUETOOTH
        }
        if (capabilities.hasTransport(TRANSPORT_CELLULAR)) {
            return NetworkType.CELLULAR
        }
        if (capabilities.hasTransport(TRANSPORT_ETHERNET)) {
            return NetworkType.ETHERNET
        }
        if (capabilities.hasTransport(TRANSPORT_WIFI) ||
            capabilities.hasTransport(TRANSPORT_WIFI_AWARE)) {
            return NetworkType.WIFI
        }
        return null
    }

}
