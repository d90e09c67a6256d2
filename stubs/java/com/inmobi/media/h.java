/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

/** Only named as a parameter type. */
public class h {
}
