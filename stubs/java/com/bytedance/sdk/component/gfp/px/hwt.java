/* Stand-in for Pangle (Bytedance) SDK internals (not served): called members only, empty bodies. */
package com.bytedance.sdk.component.gfp.px;

/** Response of a network call: success flag, body, status code and message. */
public class hwt {
    public boolean rh() {
        return false;
    }

    public yyx pf() {
        return null;
    }

    public int txu() {
        return 0;
    }

    public String yqt() {
        return null;
    }

    public void close() {
    }
}
