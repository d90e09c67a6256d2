package com.unity3d.mediation.s2s;

import com.unity3d.mediation.mediationadapter.AdNetwork;

/**
 * Reports a rewarded ad's server-to-server redeem data once the user has been rewarded.
 */
public interface S2SReporterBase {
    /**
     * The ids say which ad unit, waterfall, instance and line item granted the reward.
     */
    void reportRedeemCallback(String adUnitId, AdNetwork adNetwork, String waterfallId, String instanceId,
                              String lineItemId, String data);
}
