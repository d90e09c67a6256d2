/* Stand-in for the AdMob Pangle mediation adapter (not served): called members only, empty bodies. */
package com.google.ads.mediation.pangle.renderer;

import com.google.android.gms.ads.mediation.MediationAdCallback;

/** Renderer of a native ad; f is the mediation callback events are forwarded to (null until loaded). */
public class k {
    public MediationAdCallback f;
}
