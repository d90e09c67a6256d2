package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;

/**
 * Defers a load until SDK initialization finishes. On success the ad unit starts the load. On
 * failure the load listener gets SDK_NOT_INITIALIZED together with the init message.
 */
public final class LoadAfterInitListener implements IInitializationListener {
    public final AdUnitBase adUnit;
    public final com.unity3d.mediation.ad.AdLoadCallback loadListener;

    public LoadAfterInitListener(AdUnitBase adUnit, com.unity3d.mediation.ad.AdLoadCallback loadListener) {
        this.adUnit = adUnit;
        this.loadListener = loadListener;
    }

    @Override // com.unity3d.mediation.IInitializationListener
    public final void onInitializationComplete() {
        // Goes through the ad unit's own load, so its INITIALIZED check runs again.
        this.adUnit.load(this.loadListener);
    }

    @Override // com.unity3d.mediation.IInitializationListener
    public final void onInitializationFailed(SdkInitializationError error, String message) {
        // The SdkInitializationError is dropped, and only its message goes on with
        // SDK_NOT_INITIALIZED.
        this.loadListener.onLoadFailed(LoadError.SDK_NOT_INITIALIZED, message);
    }
}
