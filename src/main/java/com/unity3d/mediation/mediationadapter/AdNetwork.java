package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

/**
 * The ad networks a line item can name. The order is the one the switch tables in SwitchMaps were built
 * for (VUNGLE to ADCOLONY, then SNAPCHAT, MINTEGRAL, UNITY, IRONSOURCE); UNKNOWN comes last.
 */
public enum AdNetwork {
    VUNGLE,
    MOPUB,
    ADMOB,
    FACEBOOK,
    APPLOVIN,
    ADCOLONY,
    SNAPCHAT,
    MINTEGRAL,
    UNITY,
    IRONSOURCE,
    /**
     * UNKNOWN has ordinal 10, outside the slots SwitchMaps fills, so its switch value stays 0.
     */
    UNKNOWN;

    /**
     * The network with the same name as the service's network name; names the SDK does not know
     * become UNKNOWN.
     */
    public static AdNetwork fromName(Enums.AdNetworkName name) {
        for (AdNetwork network : values()) {
            // The match is on the exact constant name. A null name throws NullPointerException.
            if (network.name().equals(name.name())) {
                return network;
            }
        }
        return UNKNOWN;
    }
}
