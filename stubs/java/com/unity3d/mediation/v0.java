/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation;

/** Rewarded show callbacks; a failed show is dropped. */
public class v0 implements com.unity3d.mediation.mediationadapter.ad.rewarded.d {
    public void b(com.unity3d.mediation.mediationadapter.errors.a error, String message) {
    }
}
