/*
 * The base checked exception for SDK failures, created with a message and, optionally, the cause
 * it wraps.
 */
package com.unity3d.mediation;

public class SdkException extends Exception {

    public SdkException(String message) {
        super(message);
    }

    public SdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
