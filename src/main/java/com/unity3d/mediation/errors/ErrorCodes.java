package com.unity3d.mediation.errors;

/**
 * Names of the integer error codes adapters report, for logs and diagnostics. Codes without a
 * name give "UNKNOWN".
 */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** Codes of AdapterCallback.onError during adapter initialization. */
    public static String initializationErrorName(int code) {
        // Only 2 and 3 have names. Every other code, including 0 and negative codes, gives
        // UNKNOWN.
        switch (code) {
            case 2:
                return "ADAPTER_AD_NETWORK_ERROR";
            case 3:
                return "ADAPTER_PARAM_FAILURE";
            default:
                return "UNKNOWN";
        }
    }

    /** Codes of LineItemLoadCallback.onLoadFailed: 4 no adapter, 8 timeout or skipped. */
    public static String loadErrorName(int code) {
        // Code 3 has the same name as in initialization. Codes 1 and above 8 give UNKNOWN.
        switch (code) {
            case 2:
                return "AD_NETWORK_ERROR";
            case 3:
                return "ADAPTER_PARAM_FAILURE";
            case 4:
                return "ADAPTER_NOT_FOUND";
            case 5:
                return "NO_FILL";
            case 6:
                return "INVALID_PARAMS";
            case 7:
                return "AD_NETWORK_LOAD_ERROR";
            case 8:
                return "TIMEOUT";
            default:
                return "UNKNOWN";
        }
    }
}
