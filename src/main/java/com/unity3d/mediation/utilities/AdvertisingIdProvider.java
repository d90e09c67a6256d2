package com.unity3d.mediation.utilities;

import android.content.Context;

/**
 * Source of the advertising id sent with configuration requests.
 */
public interface AdvertisingIdProvider {
    /**
     * Returns nothing, so the implementation has to keep the fetched id itself.
     */
    void fetchAdvertisingId(Context appContext);
}
