package com.unity3d.mediation.errors;

/**
 * Why SDK initialization failed; every failure is reported as NETWORK_ERROR.
 */
public enum SdkInitializationError {
    /**
     * This is the only constant, so the detail of a failure travels in its message.
     */
    NETWORK_ERROR,
}
