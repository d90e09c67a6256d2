/*
 * A message-only SdkException; AdUnitBase.load catches it and reports TOO_MANY_LOAD_REQUESTS to
 * the load listener.
 */
package com.unity3d.mediation;

public final class TooManyLoadRequestsException extends SdkException {
    public TooManyLoadRequestsException(String message) {
        super(message);
    }
}
