/* Stand-in for the AdMob Chartboost mediation adapter (not served): called members only, empty bodies. */
package com.google.ads.mediation.chartboost;

/** An adapter step that hands a result to its callback; it hands nothing. */
public class d {
    public void a(Object callback) {
    }
}
