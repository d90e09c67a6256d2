package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * The configuration response of one load, whose instance, waterfall and config ids every
 * tracking event of that load carries.
 */
public abstract class InstanceHolderBase {
    /**
     * Shared by every event of the load, so all of them report the same ids.
     */
    public final Sdk.ConfigurationResponse configResponse;

    protected InstanceHolderBase(Sdk.ConfigurationResponse configResponse) {
        this.configResponse = configResponse;
    }
}
