package com.zenvovel.ads.identifier.modules

import android.content.Context
import androidx.work.impl.model.f
import com.google.android.gms.appset.AppSet
import com.zenvovel.ads.AdSettings
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierType
import com.zenvovel.ads.utils.IdentifierValidator

internal object GoogleAppSetIdentifierModule : IdentifierModule() {

    override suspend fun fetchIdentifier(context: Context): Identifier {
        // Throws unless the app is child-directed, so only child-directed apps get this ID.
        require(AdSettings.isChildDirected(context))

        val client = AppSet.getClient(context)
        // Suspends until the App Set ID task completes
        val result = f.d(client.appSetIdInfo)
        val id = result.id

        // Empty or blocked IDs are rejected with IllegalArgumentException.
        require(id.isNotEmpty() && !IdentifierValidator.isBlocked(result.id))
        // Limited tracking is always false here.
        return Identifier(result.id, false, IdentifierType.GOOGLE_APP_SET)
    }

}
