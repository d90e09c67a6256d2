/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.commons.core.configs;

/** Ad configuration; only named as a parameter type. */
public class AdConfig {
}
