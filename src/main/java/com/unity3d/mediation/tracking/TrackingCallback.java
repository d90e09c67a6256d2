package com.unity3d.mediation.tracking;

import okhttp3.t0;

/**
 * Receives the outcome of one tracking upload: a response, or the exception that stopped it.
 */
public interface TrackingCallback {
    public abstract void onSuccess(t0 response);
    public abstract void onFailure(Exception exception);
}
