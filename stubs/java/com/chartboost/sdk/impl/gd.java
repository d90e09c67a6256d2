/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import kotlin.Lazy;
import kotlin.LazyKt;

/** Holder of a lazily made component. */
public class gd {
    public final Lazy<Object> a = LazyKt.lazyOf(null);
}
