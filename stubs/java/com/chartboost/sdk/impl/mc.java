/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** A clickable ad unit: its handler and what it shows. */
public class mc {
    public o9 g;
    public Unit e;

    /** What the unit shows; only its location name is read. */
    public static class Unit {
        public String b;
    }
}
