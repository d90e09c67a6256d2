/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.admobadapter.admob;

import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Load callback of an AdMob interstitial; results are dropped. */
public class c extends InterstitialAdLoadCallback {
    public c(f ad, l listener) {
    }
}
