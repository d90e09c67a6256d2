/*
 * Builds a new MediationInfo on each call from the adapters that MediationFactory creates, reached
 * through the single INSTANCE because the constructor is private.
 */
package com.zenvovel.ads.api.factories;

import com.zenvovel.ads.api.submodels.MediationInfo;

public final class MediationInfoFactory {
    public static final MediationInfoFactory INSTANCE = new MediationInfoFactory();

    private MediationInfoFactory() {
    }

    public final MediationInfo createMediationInfo() {
        return new MediationInfo(MediationFactory.INSTANCE.createAdapters());
    }
}
