/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

/** A dependency lookup: a() makes what its arguments name; here nothing. */
public class q {
    public final Object a_4;
    public final Object b_4;
    public final Object c;

    public q(Object a, Object b, Object c) {
        this.a_4 = a;
        this.b_4 = b;
        this.c = c;
    }

    public Object a() {
        return null;
    }
}
