/* Stand-in for Pangle (Bytedance) SDK internals (not served): called members only, empty bodies. */
package com.bytedance.sdk.component.gfp.px;

/** A network call of the SDK's HTTP layer; only named as a callback parameter. */
public class gfp_2 {
}
