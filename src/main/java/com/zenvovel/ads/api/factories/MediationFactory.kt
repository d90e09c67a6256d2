package com.zenvovel.ads.api.factories

import com.zenvovel.ads.api.submodels.MediationInfo
import com.zenvovel.ads.mediation.managers.MediationManager

/**
 * Describes the mediation adapters loaded so far.
 */
object MediationFactory {

    /**
     * A version that cannot be read is sent as null.
     */
    fun createAdapters(): List<MediationInfo.Adapter> =
        MediationManager.adapters.map { (name, adapter) ->
            MediationInfo.Adapter(
                name = name,
                version = runCatching { adapter.version }.getOrNull(),
                networkVersion = runCatching { adapter.networkVersion }.getOrNull(),
            )
        }

}
