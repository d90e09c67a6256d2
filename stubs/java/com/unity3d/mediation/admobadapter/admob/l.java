/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.admobadapter.admob;

/** Holder of the load listener (b) of a line item. */
public class l {
    public Object b;
}
