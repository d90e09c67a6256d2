package com.unity3d.mediation.errors;

import com.unity3d.mediation.mediationadapter.errors.AdapterError;

/**
 * Why a show failed, as the show listeners receive it.
 */
public enum ShowError {
    AD_NOT_LOADED,
    INVALID_ACTIVITY,
    ADAPTER_ERROR;

    /**
     * Maps an adapter's show error to the publisher-facing one; unknown adapter errors become
     * ADAPTER_ERROR.
     */
    public static ShowError asShowError(AdapterError error) {
        if (error == AdapterError.AD_NOT_LOADED) {
            return AD_NOT_LOADED;
        }
        return error == AdapterError.INVALID_ACTIVITY ? INVALID_ACTIVITY : ADAPTER_ERROR;
    }
}
