package com.unity3d.mediation.mediationadapter.ad;

/**
 * Common type of the show callbacks an AdAdapter receives.
 */
public interface AdapterShowCallback {
}
