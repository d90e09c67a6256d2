package com.zenvovel.ads.consent.google.extensions;

import android.app.Activity;

import com.google.android.ump.c;
import com.google.android.ump.i;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.m;

public final class ConsentFormKt {
    /**
     * Returns whatever value show passes to its callback. The function does not return before that
     * callback fires.
     */
    public static final Object showConsentForm(c form, Activity activity, Continuation<? super i> continuation) {
        m cancellable = new m(1, _COROUTINE.a.L(continuation));
        cancellable.r();
        form.show(activity, cancellable::resumeWith);
        Object result = cancellable.q();
        return result;
    }
}
