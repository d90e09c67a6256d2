/* Stand-in for Pangle (Bytedance) SDK internals (not served): called members only, empty bodies. */
package com.bykv.vk.openvk.px.px.gfp.px.gfp;

/** A clock of the SDK; kind picks which one. It keeps the kind and tells no time. */
public class b {
    public final int kind;

    public b(int kind) {
        this.kind = kind;
    }
}
