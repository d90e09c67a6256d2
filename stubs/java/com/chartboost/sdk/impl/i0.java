/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The SDK's component holder. */
public class i0 {
    public static final i0 b = new i0();
    public final Components a = new Components();

    /** The SDK's components. */
    public static class Components {
        public final Lazy<Object> h = LazyKt.lazyOf(null);
        public final Lazy<Object> i = LazyKt.lazyOf(null);
        public final Lazy<Object> l = LazyKt.lazyOf(null);

        public Object a() {
            return null;
        }

        public Object b() {
            return null;
        }

        public Threads d() {
            return new Threads();
        }
    }

    /** The SDK's threads; a() is the UI one. */
    public static class Threads {
        public Poster a() {
            return new Poster();
        }
    }

    /** Posts a block to a thread; it runs nothing. */
    public static class Poster {
        public void b(Function0<Unit> block) {
        }
    }
}
