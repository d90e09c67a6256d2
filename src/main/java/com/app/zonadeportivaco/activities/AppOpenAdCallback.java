package com.app.zonadeportivaco.activities;

import com.app.zonadeportivaco.listener.CompleteListener;
import com.app.zonadeportivaco.rests.ApiClient;
import com.appzonadeportivaco.R;
import com.syvarel.ads.appopen.OnShowAdCompleteListener;

/**
 * Two steps of the splash. Run 500 ms after onCreate (onComplete), it requests the remote config
 * file from Drive; SplashCallback with id 0 handles the reply. Given to the app-open ad
 * (onShowAdComplete), it opens the main screen once the ad is done or there is none.
 */
public final class AppOpenAdCallback implements CompleteListener, OnShowAdCompleteListener {
    public final ActivitySplash splash;

    public AppOpenAdCallback(ActivitySplash splash) {
        this.splash = splash;
    }

    @Override
    public final void onComplete() {
        // Kept in configCall like the label request in labelCall.
        splash.configCall = ApiClient.createDriveApi().getConfig(splash.getString(R.string.config_file_id));
        splash.configCall.enqueue(new SplashCallback(splash, 0));
    }

    @Override
    public final void onShowAdComplete() {
        // Reached both after the ad closes and when none was shown, so the splash never waits on
        // the ad.
        splash.startMainActivity();
    }
}
