package com.zenvovel.ads.appopen

/**
 * A plug-in that shows app-open ads of some kind of ad response. A module class is found by
 * reflection: it declares a static canParse(AdResponse) and a public constructor taking
 * (Context, AdResponse, AppOpenModule.Listener).
 */
interface AppOpenModule {
    /**
     * Told by the module what happens to its ad.
     */
    interface Listener
}
