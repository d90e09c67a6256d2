/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import android.view.ViewGroup;

/** View and size of a banner ad handed to the SDK with a show request. */
public class j3 {
    public j3(ViewGroup view, int width, int height) {
    }
}
