/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.admobadapter.admob;

import android.app.Activity;

import com.unity3d.mediation.mediationadapter.ad.interstitial.InterstitialAdEvents;
import com.unity3d.mediation.mediationadapter.ad.rewarded.RewardedAdShowCallbacks;

/** A loaded AdMob ad; b holds its banner view. Showing does nothing. */
public class f {
    public Object b;

    public void m(Activity activity, InterstitialAdEvents callbacks) {
    }

    public void n(Activity activity, RewardedAdShowCallbacks callbacks) {
    }
}
