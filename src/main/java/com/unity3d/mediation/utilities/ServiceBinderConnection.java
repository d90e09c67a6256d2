package com.unity3d.mediation.utilities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Helper class for {@link ServiceConnection}. Connection is single use.
 */
public final class ServiceBinderConnection implements ServiceConnection {

    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue<>();
    public boolean binderTaken;

    /**
     * Waits for a bind operation to finish and returns the binder
     * @return Binder when bind is ready
     * @throws InterruptedException when blocking wait is interrupted
     */
    public IBinder takeBinder()  throws InterruptedException {
        // This method blocks until a binder is added to the queue,
        // that's why we enforce a single use connection
        if (binderTaken) {
            throw new IllegalStateException();
        }

        // Set before blocking, so a caller interrupted while waiting still cannot take a second
        // time.
        binderTaken = true;

        return (IBinder) binderQueue.take();
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        try {
            // The queue is unbounded, so put does not block in practice. The binder waits here
            // until takeBinder consumes it.
            binderQueue.put(service);
        } catch (InterruptedException e) {
            // Re-interrupt the thread so the caller can handle it immediately.
            com.unity3d.mediation.logger.SdkLogger
                    .finer("Couldn't put service to binder queue");
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Disconnects are ignored, and a binder already queued stays available to takeBinder.
     */
    @Override
    public void onServiceDisconnected(ComponentName arg0) {
    }
}
