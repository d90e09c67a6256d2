package com.unity3d.mediation.exceptions;

/**
 * Thrown by initialization before any request when the game id is empty.
 */
public final class InvalidGameIdException extends IllegalArgumentException {
    /**
     * Unchecked, as an IllegalArgumentException, so callers need not declare or catch it.
     */
    public InvalidGameIdException(String message) {
        super(message);
    }
}
