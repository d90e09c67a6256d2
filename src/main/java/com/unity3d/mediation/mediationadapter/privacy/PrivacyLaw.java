package com.unity3d.mediation.mediationadapter.privacy;

/**
 * The privacy laws whose consent is sent with every instantiation request.
 */
public enum PrivacyLaw {
    CCPA,
    GDPR,
    /**
     * PIPL has two separate consents, and each is sent as its own law.
     */
    PIPL_AD_PERSONALIZATION,
    PIPL_DATA_TRANSPORT,
}
