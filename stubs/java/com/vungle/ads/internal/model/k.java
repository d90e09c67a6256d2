/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.model;

/** An ads response; only named as a type. */
public class k {
}
