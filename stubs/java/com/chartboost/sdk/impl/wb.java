/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import kotlin.Lazy;
import kotlin.LazyKt;

/** The SDK's executor components: lazily made ones and providers that give none. */
public class wb {
    public final Base a = new Base();
    public final Lazy<Object> f = LazyKt.lazyOf(null);
    public final Lazy<Object> i = LazyKt.lazyOf(null);
    public final Lazy<Object> q = LazyKt.lazyOf(null);
    public final Lazy<Object> r = LazyKt.lazyOf(null);
    public final Lazy<Object> y = LazyKt.lazyOf(null);

    public Object b() {
        return null;
    }

    public Object c() {
        return null;
    }

    public Object d() {
        return null;
    }

    public Object e() {
        return null;
    }

    public Object f() {
        return null;
    }

    public Object h() {
        return null;
    }

    /** The base components: a context and a provider. */
    public static class Base {
        public Object a;

        public Object b() {
            return null;
        }
    }
}
