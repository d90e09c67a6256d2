/* Stand-in for Vungle SDK internals (not served): called members only, empty bodies. */
package com.vungle.ads.internal.util;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Background task helpers; nothing runs. */
public class h {
    public static void a(String name, Function1<?, ?> block) {
    }

    public static void b(String name, Function2<?, ?, ?> block) {
    }
}
