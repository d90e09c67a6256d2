/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import android.content.Context;

import java.lang.ref.WeakReference;

/** The SDK's context: a reference to the current one, and the stored one. */
public final class c {
    public static WeakReference<Context> b;
    public static Context c;
}
