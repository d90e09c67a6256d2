/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The SDK's application components: the context and two lazily made components. */
public class t8 {
    public Context a;
    public final Lazy<Object> h = LazyKt.lazyOf(null);
    public final Lazy<Object> i = LazyKt.lazyOf(null);
}
