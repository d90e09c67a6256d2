package com.zenvovel.ads.api.factories;

import com.zenvovel.ads.api.submodels.MediationInfo;

public final class SubmodelFactory {
    public static final SubmodelFactory INSTANCE = new SubmodelFactory();

    private SubmodelFactory() {
    }

    /**
     * Each call builds a new MediationInfo from the adapters MediationFactory creates.
     */
    public final MediationInfo createSubmodel() {
        return new MediationInfo(MediationFactory.INSTANCE.createAdapters());
    }
}
