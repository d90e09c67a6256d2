/* Stand-in for Pangle (Bytedance) SDK internals (not served): called members only, empty bodies. */
package com.bytedance.sdk.component.gfp.px;

import java.io.InputStream;

/** Body of a response: its length and its byte stream. */
public class yyx {
    public long px() {
        return 0L;
    }

    public InputStream txu() {
        return null;
    }

    public void close() {
    }
}
