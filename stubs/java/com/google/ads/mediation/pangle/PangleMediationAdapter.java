/* Stand-in for the AdMob Pangle mediation adapter (not served): called members only, empty bodies. */
package com.google.ads.mediation.pangle;

/** The adapter; only its log tag is read. */
public class PangleMediationAdapter {
    public static final String TAG = "PangleMediationAdapter";
}
