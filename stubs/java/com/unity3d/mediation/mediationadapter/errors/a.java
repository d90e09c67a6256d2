/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.mediationadapter.errors;

/** Show errors an adapter reports. */
public enum a {
    INVALID_ACTIVITY,
    AD_NOT_LOADED,
}
