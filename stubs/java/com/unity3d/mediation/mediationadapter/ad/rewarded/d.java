/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.mediationadapter.ad.rewarded;

/** Show callbacks of a rewarded ad; only named as a type. */
public interface d {
}
