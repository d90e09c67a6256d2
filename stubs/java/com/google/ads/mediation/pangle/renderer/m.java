/* Stand-in for the AdMob Pangle mediation adapter (not served): called members only, empty bodies. */
package com.google.ads.mediation.pangle.renderer;

import com.google.android.gms.ads.mediation.MediationRewardedAdCallback;

/** Renderer of a rewarded ad; e is the mediation callback events are forwarded to (null until loaded). */
public class m {
    public MediationRewardedAdCallback e;
}
