/*
 * A checked exception that carries only a message and no cause.
 */
package com.zenvovel.ads.api.models;

public final class ApiException extends Exception {
    public ApiException(String message) {
        super(message);
    }
}
