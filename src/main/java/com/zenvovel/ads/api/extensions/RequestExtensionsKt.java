package com.zenvovel.ads.api.extensions;

import android.content.Context;
import android.location.Location;

import com.zenvovel.ads.api.factories.DataRequestFactory;
import com.zenvovel.ads.api.requests.SdkRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RequestExtensionsKt {
    /**
     * Default-argument bridge. Mask bit 2 means location was omitted and becomes null. Bit 4 means
     * fullRequest was omitted and becomes true.
     */
    public static Object sendRequest$default(SdkRequest sdkRequest, Context context, Location location, boolean fullRequest, Continuation continuation, int mask, Object marker) {
        if ((mask & 2) != 0) {
            location = null;
        }
        if ((mask & 4) != 0) {
            fullRequest = true;
        }
        return sendRequest(sdkRequest, context, location, fullRequest, continuation);
    }

    public static final Object sendRequest(SdkRequest sdkRequest, Context context, Location location, boolean fullRequest, Continuation<? super Unit> continuation) {
        Object initialize = DataRequestFactory.instance.initialize(sdkRequest, context, location, fullRequest, continuation);
        // The suspension marker is passed through so the caller suspends. Any other result means
        // the call finished, and it yields Unit.
        return initialize == CoroutineSingletons.COROUTINE_SUSPENDED ? initialize : Unit.INSTANCE;
    }
}
