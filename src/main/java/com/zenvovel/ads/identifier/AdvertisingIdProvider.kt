package com.zenvovel.ads.identifier

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object AdvertisingIdProvider {

    private const val ZERO_ID = "00000000-0000-0000-0000-000000000000"

    /**
     * Google's advertising id, read off the main thread; the all-zero id when the user limited
     * ad tracking, or Play services cannot give one.
     */
    suspend fun getAdvertisingId(context: Context): String = withContext(Dispatchers.IO) {
        // Any failure, such as missing Play services or a null id, falls back to the zero id.
        runCatching {
            val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
            // takeUnless drops a real id when tracking is limited.
            info.id?.takeUnless { info.isLimitAdTrackingEnabled }
        }.getOrNull() ?: ZERO_ID
    }

}
