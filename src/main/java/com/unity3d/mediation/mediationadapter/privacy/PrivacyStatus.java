package com.unity3d.mediation.mediationadapter.privacy;

/**
 * A user's answer for one privacy law; a law with no answer is sent as unknown.
 */
public enum PrivacyStatus {
    /**
     * There are only two answers; an unanswered law is sent as unknown, not as REFUSED.
     */
    GIVEN,
    REFUSED,
}
