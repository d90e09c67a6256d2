package com.zenvovel.ads.rewarded

/**
 * A plug-in that shows rewarded ads of some kind of ad response. A module class is found by
 * reflection: it declares a static canParse(AdResponse) and a public constructor taking
 * (Context, AdResponse, RewardedModule.Listener).
 */
interface RewardedModule {
    /**
     * Told by the module what happens to its ad.
     */
    interface Listener
}
