/*
 * Builds two static lookup tables that turn constants of c.a and g.h.c into case numbers 1 to 3.
 */
package com.vungle.ads.internal.privacy;

import com.vungle.ads.internal.model.g;

public abstract class d {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Each table is sized to its type's value count and indexed by ordinal, so the lookup
        // still works if constants are reordered. Listed constants get 1, 2 or 3, and any unlisted
        // constant keeps 0.
        int[] firstMapping = new int[c.a.values().length];
        firstMapping[c.a.DISABLE_ID.ordinal()] = 1;
        firstMapping[c.a.FALLBACK.ordinal()] = 2;
        firstMapping[c.a.ALLOW_ID.ordinal()] = 3;
        $EnumSwitchMapping$0 = firstMapping;
        int[] secondMapping = new int[g.h.c.values().length];
        secondMapping[g.h.c.DISABLE_ID.ordinal()] = 1;
        secondMapping[g.h.c.ALLOW_ID.ordinal()] = 2;
        secondMapping[g.h.c.LEGACY.ordinal()] = 3;
        $EnumSwitchMapping$1 = secondMapping;
    }
}
