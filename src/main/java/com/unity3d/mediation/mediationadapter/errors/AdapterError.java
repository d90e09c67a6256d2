package com.unity3d.mediation.mediationadapter.errors;

/**
 * Show errors an adapter reports through its show callbacks.
 */
public enum AdapterError {
    /**
     * Passed with a message to onShowFailed or onAdShowFailed.
     */
    INVALID_ACTIVITY,
    AD_NOT_LOADED,
    ADAPTER_AD_NETWORK_ERROR,
}
