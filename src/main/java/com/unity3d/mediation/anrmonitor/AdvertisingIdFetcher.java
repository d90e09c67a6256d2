/*
 * Binds to the advertising identifier service with BIND_AUTO_CREATE and waits on the connection
 * for its binder. It then reads the id through the service proxy, stores it in the shared
 * advertisingId reference, and unbinds. Nothing is thrown to the caller: a failed bind or read is
 * only logged. AnrMonitor writes MonitorState values into the same reference, so it can hold
 * either an id string or a monitor state.
 */
package com.unity3d.mediation.anrmonitor;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.unity3d.mediation.utilities.AdvertisingIdProvider;
import com.unity3d.mediation.utilities.AdvertisingIdService;
import com.unity3d.mediation.utilities.AdvertisingIdServiceProxy;
import com.unity3d.mediation.utilities.AdvertisingIdServiceStub;
import com.unity3d.mediation.utilities.ServiceBinderConnection;

import java.util.concurrent.atomic.AtomicReference;

/** Encapsulates logic around the "Advertising ID". */
public final class AdvertisingIdFetcher implements AdvertisingIdProvider {

    /** Thread-safe holder for the fetched Advertising ID; the ANR monitor also stores its state
     * here.
     */
    public AtomicReference advertisingId;

    /** Fetches the Advertising ID from the Google Play services identifier service. */
    @Override
    public void fetchAdvertisingId(Context appContext) {
        ServiceBinderConnection connection = new ServiceBinderConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // The bind result gates both the read and the unbind in the finally block, so it is kept
        // in a variable.
        boolean bindServiceCallResult = appContext.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        try {
            if (bindServiceCallResult) {
                AdvertisingIdService service = AdvertisingIdServiceStub.asInterface(connection.takeBinder());
                if( service != null ) {
                    AdvertisingIdServiceProxy serviceProxy = (AdvertisingIdServiceProxy) service;
                    String adId = serviceProxy.getId();
                    // Overwrites any MonitorState the ANR monitor stored in this reference.
                    this.advertisingId.set(adId);
                    serviceProxy.isLimitAdTrackingEnabled();
                }

            } else {
                com.unity3d.mediation.logger.SdkLogger.finer("Could not bind to identifier service intent.");
            }
        } catch (RemoteException | IllegalStateException | InterruptedException e) {
            com.unity3d.mediation.logger.SdkLogger.finer("Couldn't get advertising info: " + e);
            // Only a real interruption is passed on to the calling thread.
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag so code further up the stack can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
        } finally {
            // Unbinding happens only after a successful bind, whether or not the read threw.
            if (bindServiceCallResult) {
                appContext.unbindService(connection);
            }
        }
    }

}
