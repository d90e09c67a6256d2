/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import android.view.GestureDetector;

/** Holder of the gesture detector that touch events are fed to. */
public class ab {
    public GestureDetector a;
}
