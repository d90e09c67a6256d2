package com.unity3d.mediation;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import java.util.HashMap;

/**
 * A network adapter as initialization and header bidding see it.
 */
public interface TokenProvider {
    /**
     * The configuration is a raw HashMap, so no key or value type is fixed.
     */
    void initialize(AdapterInitListener initListener, HashMap configuration);

    Enums.AdNetworkName getAdNetworkName();
}
