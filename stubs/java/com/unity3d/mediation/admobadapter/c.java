/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.admobadapter;

import com.google.android.gms.ads.AdListener;
import com.unity3d.mediation.AdRequestHandler;

/** AdMob banner listener of the adapter; events are dropped. */
public class c extends AdListener {
    public c(AdRequestHandler listener, int kind) {
    }
}
