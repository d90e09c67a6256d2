package com.zenvovel.ads.utils

import android.content.Context
import android.net.wifi.WifiManager
import java.net.NetworkInterface

internal object NetworkUtils {

    /**
     * The SSID Android reports when it may not tell the real one.
     */
    fun getUnknownSsid(): String = WifiManager.UNKNOWN_SSID

    /**
     * The device's IP addresses on its interfaces that are up, loopback left out; null when the
     * interfaces cannot be read.
     */
    fun getAddresses(@Suppress("UNUSED_PARAMETER") context: Context): List<String>? = runCatching {
        // A null interface list or a SocketException gives null. substringBefore('%') drops an
        // IPv6 scope, e.g. "fe80::1%wlan0" becomes "fe80::1".
        NetworkInterface.getNetworkInterfaces().toList()
            .filter { it.isUp && !it.isLoopback }
            .flatMap { it.inetAddresses.toList() }
            .mapNotNull { address -> address.hostAddress?.substringBefore('%') }
    }.getOrNull()

}
