/* Stand-in for Unity Ads SDK internals (not served): called members only, empty bodies. */
package com.unity3d.ads.metadata;

import android.content.Context;

/** Mediation metadata; values are kept and never sent. */
public class MediationMetaData {
    public MediationMetaData(Context context) {
    }

    public void setName(String name) {
    }

    /**
     * Drops key and value; Unity Ads stores them until commit.
     */
    public void set(String key, Object value) {
    }

    public void commit() {
    }
}
