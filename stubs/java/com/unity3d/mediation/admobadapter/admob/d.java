/* Stand-in for Unity Mediation SDK internals (AdMob adapter; not in the tree, not served): called members only, empty bodies. */
package com.unity3d.mediation.admobadapter.admob;

import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/** Load callback of an AdMob rewarded ad; results are dropped. */
public class d extends RewardedAdLoadCallback {
    public d(f ad, l listener) {
    }
}
