package com.zenvovel.ads.api.submodels

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.zenvovel.ads.api.factories.WifiFactory
import com.zenvovel.ads.network.NetworkConnectivity
import com.zenvovel.ads.network.models.NetworkType

/**
 * The active network: its transport, whether it is connected, whether it is a VPN, and the
 * Wi-Fi it is on (with data-collection consent).
 */
data class NetworkInfoModel(
    @SerializedName("type") val type: NetworkType?,
    @SerializedName("connected") val connected: Boolean?,
    @SerializedName("vpn") val vpn: Boolean?,
    @SerializedName("wifi") val wifi: WifiData?,
) {
    companion object {
        fun create(context: Context): NetworkInfoModel {
            // The state is read once, so type, connected and vpn describe the same moment.
            val state = NetworkConnectivity.createNetworkState(context)
            // wifi comes from a separate read by WifiFactory, not from the state above.
            return NetworkInfoModel(state.type, state.isConnected, state.isVpn, WifiFactory.getWifiData(context))
        }
    }
}
