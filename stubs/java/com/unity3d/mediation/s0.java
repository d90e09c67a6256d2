/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation;

/** Interstitial show callbacks; a failed show is dropped. */
public class s0 implements com.unity3d.mediation.mediationadapter.ad.interstitial.c {
    public void b(com.unity3d.mediation.mediationadapter.errors.a error, String message) {
    }
}
