package com.unity3d.mediation.utilities;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The calls of Google Play services' advertising id service that the SDK makes.
 */
public interface AdvertisingIdService extends IInterface {
    /**
     * Both calls are binder transactions and throw RemoteException if the remote process dies.
     */
    String getId() throws RemoteException;

    boolean isLimitAdTrackingEnabled() throws RemoteException;
}
