package com.unity3d.mediation;

/**
 * State of SDK initialization. InitializationService queues listeners by ordinal: 0 and 1 wait,
 * 2 is answered at once, so keep this order.
 */
public enum InitializationState {
    UNINITIALIZED,
    INITIALIZING,
    /**
     * Ordinal 2, the only state addListener answers at once.
     */
    INITIALIZED,
}
