package com.unity3d.mediation.ad;

import com.unity3d.mediation.errors.LoadError;

/** Ad loading callback */
public interface AdLoadCallback {

    /** Called when the ad has loaded. */
    void onLoaded();

    /** Called when the ad fails to load.
     *
     * @param error LoadError object containing the error message.
     * @param message mediation network error message.
     *
     * */
    void onLoadFailed(LoadError error, String message );
}
