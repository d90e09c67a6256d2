package com.unity3d.mediation.logger;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The SDK's log, one java.util.logging logger named "UnityMediation". Severe entries carry the
 * throwable that caused them.
 */
public final class SdkLogger {
    /**
     * Logger.getLogger returns the same logger for the same name, so levels and handlers set on
     * "UnityMediation" apply to every SDK log.
     */
    public static final Logger LOGGER = Logger.getLogger("UnityMediation");

    private SdkLogger() {
    }

    /**
     * finer and fine are below the default INFO level and are dropped unless that level is
     * lowered.
     */
    public static void finer(String message) {
        LOGGER.finer(message);
    }

    public static void fine(String message) {
        LOGGER.fine(message);
    }

    public static void info(String message) {
        LOGGER.info(message);
    }

    public static void warning(String message) {
        LOGGER.warning(message);
    }

    public static void severe(String message, Throwable throwable) {
        LOGGER.log(Level.SEVERE, message, throwable);
    }
}
