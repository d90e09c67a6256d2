/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import android.content.Context;

/** A component's settings: its context. */
public class sa {
    public Context a;
}
