/* Stand-in for InMobi SDK internals (not served): called members only, empty bodies. */
package com.inmobi.media;

import com.inmobi.commons.core.configs.AdConfig;

/** A request run with the ad configuration. */
public class rf {
    public static void b(h request, AdConfig config, sf listener, F5 tracker) {
    }
}
