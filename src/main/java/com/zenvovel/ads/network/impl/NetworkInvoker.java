package com.zenvovel.ads.network.impl;

import kotlin.jvm.functions.Function0;

public final class NetworkInvoker implements Function0 {

    public final int classId;
    public final CapabilitiesNetworkState state;

    public NetworkInvoker(CapabilitiesNetworkState capabilitiesNetworkState, int i) {
        this.classId = i;
        this.state = capabilitiesNetworkState;
    }

    @Override
    public final Object invoke() {
        // classId 0 yields the network capabilities; any other value yields the active network.
        // Both read from the same state.
        switch (this.classId) {
            case 0:
                return this.state.getCapabilities();
            default:
                return this.state.getNetwork();
        }
    }
}
