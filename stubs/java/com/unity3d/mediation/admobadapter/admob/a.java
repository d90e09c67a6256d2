/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.admobadapter.admob;

import com.google.android.gms.ads.AdRequest;

/** Ad unit of an AdMob line item: a is its id, a() the request to load it with. */
public class a {
    public String a;

    public AdRequest a() {
        return null;
    }
}
