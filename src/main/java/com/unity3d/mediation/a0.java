package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;

/**
 * Defers a load until SDK initialization finishes. On success the ad unit starts the load. On
 * failure the load listener gets SDK_NOT_INITIALIZED together with the init message.
 */
public final class a0 implements IInitializationListener {
    public final AdUnitBase b;
    public final com.unity3d.mediation.ad.AdLoadCallback a;

    public a0(AdUnitBase adUnit, com.unity3d.mediation.ad.AdLoadCallback loadListener) {
        this.b = adUnit;
        this.a = loadListener;
    }

    @Override // com.unity3d.mediation.IInitializationListener
    public final void onInitializationComplete() {
        this.b.load(this.a);
    }

    @Override // com.unity3d.mediation.IInitializationListener
    public final void onInitializationFailed(SdkInitializationError sdkInitializationError, String str) {
        this.a.onLoadFailed(LoadError.SDK_NOT_INITIALIZED, str);
    }
}
