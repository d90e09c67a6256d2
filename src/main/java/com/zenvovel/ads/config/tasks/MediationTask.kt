/*
 * Initializes the Config's mediation networks and suspends until every initialization
 * MediationManager hands back completes.
 */
package com.zenvovel.ads.config.tasks

import android.content.Context
import com.zenvovel.ads.config.models.Config
import com.zenvovel.ads.mediation.managers.MediationManager
import kotlinx.coroutines.awaitAll

internal object MediationTask {

    suspend fun start(context: Context, config: Config) {
        // Null networks skip initialization entirely.
        val networks = config.networks ?: return
        MediationManager.initializeAll(context, networks)?.awaitAll()
    }

}
