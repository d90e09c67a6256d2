package com.unity3d.mediation;

/**
 * Options of one rewarded show. s2SRedeemData, when set, is passed to the S2S service with the
 * reward so the publisher's server can grant it.
 */
public final class RewardedAdShowOptions {
    /**
     * Null until the caller assigns it.
     */
    public String s2SRedeemData;
}
