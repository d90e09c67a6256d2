package com.zenvovel.ads.consent.google.extensions;

import android.app.Activity;

import androidx.appcompat.app.p0;

import com.google.android.ump.d;
import com.google.android.ump.e;
import com.google.android.ump.g;
import com.google.android.ump.h;
import com.google.android.ump.i;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.m;

public final class ConsentInfoKt {
    /**
     * A single shared instance, used whenever a caller omits params.
     */
    private static final h defaultParams = new h(new p0());

    /**
     * Mask bit 2 marks params as omitted and substitutes defaultParams.
     */
    public static Object requestConsentInfo$default(g consentInfo, Activity activity, h params, Continuation continuation, int mask, Object marker) {
        if ((mask & 2) != 0) {
            params = defaultParams;
        }
        return requestConsentInfo(consentInfo, activity, params, continuation);
    }

    /**
     * Suspending wrapper around requestConsentInfoUpdate. Callers tell success from failure only
     * by checking whether the result is null.
     */
    public static final Object requestConsentInfo(g consentInfo, Activity activity, h params, Continuation<? super i> continuation) {
        m cancellable = new m(1, _COROUTINE.a.L(continuation));
        cancellable.r();
        // Resumes with the form error on failure, or with null on success
        d failureListener = new d() {
            @Override
            public final void onConsentInfoUpdateFailure(i error) {
                cancellable.resumeWith(error);
            }
        };
        consentInfo.requestConsentInfoUpdate(activity, params, new e() {
            @Override
            public final void onConsentInfoUpdateSuccess() {
                cancellable.resumeWith(null);
            }
        }, failureListener);
        Object result = cancellable.q();
        return result;
    }
}
