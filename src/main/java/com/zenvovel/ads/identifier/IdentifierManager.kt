package com.zenvovel.ads.identifier

import android.content.Context
import com.zenvovel.ads.identifier.modules.AmazonIdentifierModule
import com.zenvovel.ads.identifier.modules.GoogleAppSetIdentifierModule

internal object IdentifierManager {

    /**
     * Order is priority: Amazon is tried only when the app set module gives nothing.
     */
    private val modules = listOf(
        GoogleAppSetIdentifierModule,
        AmazonIdentifierModule,
    )

    /**
     * The identifier of the first module that has one; null when none has.
     */
    suspend fun fetch(context: Context): Identifier? = modules.firstNotNullOfOrNull {
        // A module that throws counts as having none, and the next is tried.
        runCatching { it.identify(context) }.getOrNull()
    }

}
