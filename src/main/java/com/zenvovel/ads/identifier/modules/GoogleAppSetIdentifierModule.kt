/*
 * Fetches the App Set ID through Google Play services, only for child-directed apps, and returns
 * it as a GOOGLE_APP_SET Identifier with tracking marked not limited.
 */
package com.zenvovel.ads.identifier.modules

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.zenvovel.ads.AdSettings
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierType
import com.zenvovel.ads.utils.IdentifierValidator
import kotlinx.coroutines.tasks.await

internal object GoogleAppSetIdentifierModule : IdentifierModule() {

    override suspend fun fetchIdentifier(context: Context): Identifier {
        // Throws IllegalArgumentException unless the child-directed setting is on.
        require(AdSettings.isChildDirected(context))

        val client = AppSet.getClient(context)
        // Suspends until the App Set ID task completes
        val result = client.appSetIdInfo.await()
        val id = result.id

        // An empty ID, or one the validator reports as blocked, also throws.
        require(id.isNotEmpty() && !IdentifierValidator.isBlocked(result.id))
        return Identifier(result.id, false, IdentifierType.GOOGLE_APP_SET)
    }

}
