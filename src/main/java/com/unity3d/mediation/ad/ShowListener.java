package com.unity3d.mediation.ad;

import com.unity3d.mediation.errors.ShowError;

/**
 * Told when AdUnitBase.show cannot show the ad.
 */
public interface ShowListener {
    /**
     * Called with the mapped ShowError and a message describing the failure.
     */
    void onShowFailed(ShowError error, String message);
}
