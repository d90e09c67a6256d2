package com.unity3d.mediation;

import com.unity3d.mediation.errors.SdkInitializationError;

/**
 * Told once how SDK initialization ended.
 */
public interface IInitializationListener {

    /**
     * LoadAfterInitListener starts its deferred load when this is called.
     */
    void onInitializationComplete();

    void onInitializationFailed(SdkInitializationError error, String message);
}
