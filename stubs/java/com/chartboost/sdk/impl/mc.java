/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** A clickable ad unit: its handler and what it shows. */
public class mc {
    public o9 g;
    public Unit e;
    public Loader i;

    /** What the unit shows: its location name and its image's URL. */
    public static class Unit {
        public String b;
        public String a_4;
    }

    /** Loads the unit's image; a is the context it loads in. */
    public static class Loader {
        public kotlin.coroutines.CoroutineContext a;
    }
}
