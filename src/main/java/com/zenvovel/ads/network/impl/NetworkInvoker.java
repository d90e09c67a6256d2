package com.zenvovel.ads.network.impl;

import kotlin.jvm.functions.Function0;

public final class NetworkInvoker implements Function0 {

    public final int kind;
    public final CapabilitiesNetworkState state;

    public NetworkInvoker(CapabilitiesNetworkState capabilitiesNetworkState, int kind) {
        this.kind = kind;
        this.state = capabilitiesNetworkState;
    }

    @Override
    public final Object invoke() {
        // kind 0 yields the network capabilities; any other value yields the active network.
        // Both read from the same state.
        switch (this.kind) {
            case 0:
                return this.state.getCapabilities();
            default:
                return this.state.getNetwork();
        }
    }
}
