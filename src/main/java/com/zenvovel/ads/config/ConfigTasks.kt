package com.zenvovel.ads.config

import android.content.Context
import com.zenvovel.ads.config.models.Config
import com.zenvovel.ads.config.tasks.MediationTask
import com.zenvovel.ads.extensions.mapAsync
import kotlinx.coroutines.awaitAll

/**
 * Runs every configuration task concurrently with the given [Config] and
 * waits for all of them to finish.
 */
internal object ConfigTasks {

    /**
     * One failing task fails the whole start, because awaitAll throws as soon as any task fails
     * instead of waiting for the rest.
     */
    private val tasks = listOf(
        MediationTask,
    )

    suspend fun start(context: Context, config: Config): List<Unit> =
        tasks.mapAsync { it.start(context, config) }.awaitAll()

}
