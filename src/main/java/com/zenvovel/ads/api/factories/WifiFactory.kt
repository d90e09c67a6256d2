/*
 * Reads the current Wi-Fi connection into WifiData, but only after the consent check passes.
 * getWifiInfo picks the API by SDK level: WifiManager.connectionInfo below Android 12 (S), and the
 * active network's transport info from ConnectivityManager from then on. Both functions are
 * wrapped in runCatching, so a failed requirement or any exception gives null.
 */
package com.zenvovel.ads.api.factories

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager
import android.os.Build
import com.zenvovel.ads.api.submodels.WifiData
import com.zenvovel.ads.consent.ConsentManager
import com.zenvovel.ads.consent.extensions.requireConsentCollection
import com.zenvovel.ads.utils.NetworkUtils

internal object WifiFactory {

    fun getWifiData(context: Context): WifiData? = runCatching {
        ConsentManager.requireConsentCollection(context)

        val wifiInfo = getWifiInfo(context)
        require(wifiInfo != null)
        // A connection whose SSID equals NetworkUtils.getUnknownSsid() is rejected, so no WifiData
        // is returned.
        require(wifiInfo.ssid != NetworkUtils.getUnknownSsid())

        WifiData(
            bssid = wifiInfo.bssid,
            frequency = wifiInfo.frequency.takeUnless { it <= 0 },
            level = wifiInfo.rssi,
            ssid = wifiInfo.ssid
        )
    }.getOrNull()

    @Suppress("DEPRECATION")
    private fun getWifiInfo(context: Context): WifiInfo? = runCatching {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager
            wifiManager?.connectionInfo
        } else {
            val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            requireNotNull(connectivityManager)
            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )
            // Throws when there is no active network, when it has no capabilities, or when it is
            // not Wi-Fi, such as cellular. In each case getWifiInfo returns null.
            require(networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true)
            networkCapabilities.transportInfo as? WifiInfo
        }
    }.getOrNull()

}
