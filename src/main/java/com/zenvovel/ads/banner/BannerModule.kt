package com.zenvovel.ads.banner

/**
 * A plug-in that shows banner ads of some kind of ad response. A module class is found by
 * reflection: it declares a static canParse(AdResponse) and a public constructor taking
 * (Context, AdResponse, BannerModule.Listener).
 */
interface BannerModule {
    /**
     * Told by the module what happens to its ad.
     */
    interface Listener
}
