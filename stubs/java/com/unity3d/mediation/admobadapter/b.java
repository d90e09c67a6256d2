/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.admobadapter;

/** The AdMob banner adapter; only named as a type. */
public class b {
}
