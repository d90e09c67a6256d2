/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.admobadapter.admob;

import android.app.Activity;

/** A loaded AdMob ad; showing does nothing. */
public class f {
    public void m(Activity activity, com.unity3d.mediation.mediationadapter.ad.interstitial.c callbacks) {
    }

    public void n(Activity activity, com.unity3d.mediation.mediationadapter.ad.rewarded.d callbacks) {
    }
}
