/*
 * Reports network state through the deprecated active-network-info API and maps its legacy
 * connection types onto NetworkType. The manager and the network info are read lazily, once, and
 * kept for the life of the instance. When there is no info, or the lookup throws, all three
 * properties are null.
 */
package com.zenvovel.ads.network.impl

import android.content.Context
import android.net.ConnectivityManager
import android.net.ConnectivityManager.TYPE_BLUETOOTH
import android.net.ConnectivityManager.TYPE_ETHERNET
import android.net.ConnectivityManager.TYPE_MOBILE
import android.net.ConnectivityManager.TYPE_MOBILE_DUN
import android.net.ConnectivityManager.TYPE_MOBILE_HIPRI
import android.net.ConnectivityManager.TYPE_MOBILE_MMS
import android.net.ConnectivityManager.TYPE_MOBILE_SUPL
import android.net.ConnectivityManager.TYPE_VPN
import android.net.ConnectivityManager.TYPE_WIFI
import com.zenvovel.ads.network.models.NetworkType

@Suppress("DEPRECATION")
internal class ConnectivityNetworkState(context: Context) : NetworkState {

    private companion object {
        fun Context.getSystemConnectivityManager() =
            getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

        fun ConnectivityNetworkState.getActiveNetworkInfo() = runCatching {
            connectivityManager?.activeNetworkInfo
        }.getOrNull()
    }

    private val connectivityManager by lazy { context.getSystemConnectivityManager() }
    private val networkInfo by lazy { getActiveNetworkInfo() }

    override val isVpn get() = networkInfo?.let { it.type == TYPE_VPN }

    /**
     * Unlike the capabilities-based state, this can be false, because network info can exist for a
     * network that is not connected.
     */
    override val isConnected get() = networkInfo?.isConnected

    /**
     * Every mobile subtype maps to CELLULAR, while VPN and any unlisted type give null.
     */
    override val type: NetworkType? get() = when (networkInfo?.type) {
        TYPE_BLUETOOTH -> NetworkType.BLUETOOTH
        TYPE_MOBILE, TYPE_MOBILE_DUN, TYPE_MOBILE_HIPRI,
        TYPE_MOBILE_MMS, TYPE_MOBILE_SUPL -> NetworkType.CELLULAR
        TYPE_ETHERNET -> NetworkType.ETHERNET
        TYPE_WIFI -> NetworkType.WIFI
        else -> null
    }

}
