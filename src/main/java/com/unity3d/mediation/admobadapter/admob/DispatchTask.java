package com.unity3d.mediation.admobadapter.admob;

import com.unity3d.mediation.AdUnitBase;
import com.unity3d.mediation.IInitializationListener;
import com.unity3d.mediation.ad.AdLoadCallback;
import com.unity3d.mediation.anrmonitor.AdvertisingIdFetcher;
import com.unity3d.mediation.errors.SdkInitializationError;

import kotlin.jvm.functions.Function0;

/**
 * One small deferred call, picked by kind: 0 invokes a function, 2 fetches the advertising id
 * for an ad unit, 3 tells a load listener the ad loaded, 4 and 5 tell an initialization listener
 * that initialization completed or failed (argument is the message).
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    /**
     * Arguments come in the order target, argument, kind. Only the default branch reads argument,
     * which must be a String or null.
     */
    public DispatchTask(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    public DispatchTask(Object target, int kind) {
        this(target, null, kind);
    }

    /**
     * Kind 0 wraps a Kotlin function, and the function's return value is dropped.
     */
    public DispatchTask(Function0<?> function) {
        this(function, null, 0);
    }

    @Override
    public void run() {
        // Any kind other than 0, 2, 3 and 4 takes the default branch, which casts target to
        // IInitializationListener and reports failure.
        switch (kind) {
            case 0:
                ((Function0<?>) target).invoke();
                break;
            case 2: {
                AdUnitBase adUnit = (AdUnitBase) target;
                ((AdvertisingIdFetcher) adUnit.advertisingIdProvider).fetchAdvertisingId(adUnit.activity.getApplicationContext());
                break;
            }
            case 3:
                ((AdLoadCallback) target).onLoaded();
                break;
            case 4:
                ((IInitializationListener) target).onInitializationComplete();
                break;
            default:
                ((IInitializationListener) target).onInitializationFailed(SdkInitializationError.NETWORK_ERROR, (String) argument);
                break;
        }
    }
}
