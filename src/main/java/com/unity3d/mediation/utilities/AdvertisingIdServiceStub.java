/*
 * Turns a raw IBinder for the advertising-id service into an AdvertisingIdService, reusing a
 * same-process implementation when queryLocalInterface finds one and otherwise wrapping the binder
 * in a proxy.
 */
package com.unity3d.mediation.utilities;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * IInterface implementation for the IAdvertisingIdService binder.
 */
public abstract class AdvertisingIdServiceStub extends Binder implements AdvertisingIdService
{
    public static AdvertisingIdService asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) {
            return null;
        }

        String descriptor = "com.google.android.gms.ads.identifier.internal.IAdvertisingIdService";

        IInterface iface = binder.queryLocalInterface(descriptor);
        if (iface instanceof AdvertisingIdService) {
            return (AdvertisingIdService) iface;
        } else {
            return new AdvertisingIdServiceProxy(binder);
        }
    }
}
