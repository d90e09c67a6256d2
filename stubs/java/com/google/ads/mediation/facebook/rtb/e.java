/* Stand-in for the AdMob Facebook mediation adapter (not served): called members only, empty bodies. */
package com.google.ads.mediation.facebook.rtb;

import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

/** Native ad renderer; d is the mediation callback video events are forwarded to (null until loaded). */
public class e {
    public MediationNativeAdCallback d;
}
