/* Stand-in for a datatransport internal (a creation context built from a context and two clocks)
   that R8 filed under the app's package; only androidx/webkit/internal/LoadCallback.kt's dead createContextWithClocks() builds it. */
package com.app.zonadeportivaco.utils;

import android.content.Context;

public class ContextWithClocks {
    public ContextWithClocks(Context context, Object wallClock, Object monotonicClock, int kind) {
    }
}
