package com.unity3d.mediation.instantiationservice;

import com.unity3d.mediation.instantiationservice.v1.proto.Enums;

import java.util.HashMap;

/**
 * One header-bidding token, sent as an adapter configuration with the next configuration request.
 */
public final class TokenResult {
    public final Enums.AdNetworkName adNetworkName;
    public final String token;
    public final HashMap<String, String> extra;
    public final String adNetworkAdapterVersion;
    public final String adNetworkSdkVersion;

    /**
     * Every field keeps the reference it was passed. extra is not copied, so later changes by the
     * creator are seen through this object.
     */
    public TokenResult(Enums.AdNetworkName adNetworkName, String token, HashMap<String, String> extra,
                       String adNetworkAdapterVersion, String adNetworkSdkVersion) {
        this.adNetworkName = adNetworkName;
        this.token = token;
        this.extra = extra;
        this.adNetworkAdapterVersion = adNetworkAdapterVersion;
        this.adNetworkSdkVersion = adNetworkSdkVersion;
    }
}
