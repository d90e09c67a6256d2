package com.unity3d.mediation.tracking;

import com.unity3d.mediation.instantiationservice.v1.proto.Sdk;

/**
 * The instance holder a load creates once its configuration has been fetched.
 */
public final class InstanceHandle extends InstanceHolderBase {
    /**
     * Wraps the fetched response; the load's events read their ids from it.
     */
    public InstanceHandle(Sdk.ConfigurationResponse configResponse) {
        super(configResponse);
    }
}
