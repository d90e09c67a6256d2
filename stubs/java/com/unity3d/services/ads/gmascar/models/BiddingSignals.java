/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.services.ads.gmascar.models;

/** Bidding signals; only named as a type. */
public class BiddingSignals {
}
