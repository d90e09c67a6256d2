/* Stand-in for Pangle (Bytedance) SDK internals (not served): called members only, empty bodies. */
package com.bytedance.sdk.component.gfp.px;

import java.io.IOException;

/** Callback of a network call: failure with an exception, or a response (null when none came). */
public interface txu {
    void px(gfp_2 call, IOException exception);

    void px(gfp_2 call, hwt response);
}
