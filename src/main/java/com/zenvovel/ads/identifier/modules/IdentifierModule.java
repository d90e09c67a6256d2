package com.zenvovel.ads.identifier.modules;

import android.content.Context;

import com.zenvovel.ads.identifier.Identifier;

import kotlin.coroutines.Continuation;

public abstract class IdentifierModule {

    /**
     * Passes the continuation straight to the subclass lookup, so suspension and the result come
     * entirely from fetchIdentifier.
     */
    public final Object identify(Context context, Continuation<? super Identifier> frame) {
        return fetchIdentifier(context, frame);
    }

    public abstract Object fetchIdentifier(Context context, Continuation<? super Identifier> frame);

}
