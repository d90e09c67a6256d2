/*
 * Continues a banner load once SDK initialization ends: on success it starts the load with the
 * banner's current listener, and on failure it tells that listener, if any, of SDK_NOT_INITIALIZED
 * with the given message.
 */
package com.unity3d.mediation;

import com.unity3d.mediation.errors.LoadError;
import com.unity3d.mediation.errors.SdkInitializationError;

public final class BannerInitListener implements IInitializationListener {
    public final BannerAdView banner;

    public BannerInitListener(BannerAdView banner) {
        this.banner = banner;
    }

    @Override
    public final void onInitializationComplete() {
        banner.startLoad(banner.listener);
    }

    @Override
    public final void onInitializationFailed(
            SdkInitializationError error, String errorMessage) {

        IBannerAdViewListener listener = banner.listener;
        if (listener != null) {
            listener.onBannerAdViewFailedLoad(
                    banner,
                    LoadError.SDK_NOT_INITIALIZED,
                    errorMessage);
        }
    }
}
