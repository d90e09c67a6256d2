/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.waterfallservice;

/** Listener of an adapter load; a(code, message) reports a failure. */
public interface e {
    void a(int code, String message);
}
