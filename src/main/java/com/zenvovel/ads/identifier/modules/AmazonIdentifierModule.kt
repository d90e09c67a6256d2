/*
 * Reads the advertising ID and limit-ad-tracking flag from system secure settings on the IO
 * dispatcher and wraps them in an AMAZON Identifier; a missing value makes the fetch throw.
 */
package com.zenvovel.ads.identifier.modules

import android.content.ContentResolver
import android.content.Context
import android.provider.Settings
import com.zenvovel.ads.identifier.Identifier
import com.zenvovel.ads.identifier.IdentifierType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AmazonIdentifierModule : IdentifierModule() {

    override suspend fun fetchIdentifier(context: Context) = withContext(Dispatchers.IO) {
        val contentResolver = context.contentResolver
        val id = readAdvertisingId(contentResolver)
        val isTrackingLimited = readLimitAdTracking(contentResolver)

        // Throws IllegalArgumentException when the ID is null or empty or the flag is absent (-1
        // default).
        require(!id.isNullOrEmpty() && isTrackingLimited != -1)
        // Any nonzero flag counts as limited: 1 gives true, 0 gives false.
        Identifier(id, isTrackingLimited != 0, IdentifierType.AMAZON)
    }

    private fun readAdvertisingId(contentResolver: ContentResolver): String? {
        return Settings.Secure.getString(contentResolver, "advertising_id")
    }

    private fun readLimitAdTracking(contentResolver: ContentResolver): Int {
        return Settings.Secure.getInt(contentResolver, "limit_ad_tracking", -1)
    }

}
