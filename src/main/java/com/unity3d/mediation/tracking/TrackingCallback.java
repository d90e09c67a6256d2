/*
 * Receives either the HTTP response or the exception from one asynchronous tracking request.
 */
package com.unity3d.mediation.tracking;

import okhttp3.Response;

public interface TrackingCallback {
    public abstract void onSuccess(Response response);
    public abstract void onFailure(Exception exception);
}
