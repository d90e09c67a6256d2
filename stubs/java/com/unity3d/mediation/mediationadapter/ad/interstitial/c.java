/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.mediationadapter.ad.interstitial;

/** Show callbacks of an interstitial; only named as a type. */
public interface c {
}
