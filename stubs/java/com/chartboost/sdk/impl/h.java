/* Stand-in for Chartboost SDK internals (not served): called members only, empty bodies. */
package com.chartboost.sdk.impl;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/** A full-screen ad's loader and shower; it shows nothing. */
public class h {
    public h(Object request, Object callback, Object ad, Object sdk) {
    }

    /** Shows the ad; returns at once. */
    public static Object a(h loader, Context context, Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
