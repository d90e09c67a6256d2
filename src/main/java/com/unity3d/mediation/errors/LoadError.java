package com.unity3d.mediation.errors;

/**
 * Why a load failed, as the load listeners receive it.
 */
public enum LoadError {
    /**
     * Callers may switch on these, so a new constant reaches their default branches.
     */
    SDK_NOT_INITIALIZED,
    NETWORK_ERROR,
    UNKNOWN,
    NO_FILL,
    AD_UNIT_LOADING,
    AD_UNIT_SHOWING,
    TOO_MANY_LOAD_REQUESTS,
}
