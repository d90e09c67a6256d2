/*
 * Builds a consent request by suspending while it fetches a stored identifier and an advertising
 * ID for the device, then packs them together with the app ID and the consent data.
 */
package com.zenvovel.ads.consent.factories

import android.content.Context
import com.zenvovel.ads.consent.api.ConsentRequest
import com.zenvovel.ads.consent.models.ConsentData
import com.zenvovel.ads.identifier.AdvertisingIdProvider
import com.zenvovel.ads.identifier.IdentifierManager

internal object ConsentRequestFactory {

    suspend fun create(
        context: Context,
        appId: String,
        consentData: ConsentData
    ) : ConsentRequest {
        val identifier = IdentifierManager.fetch(context)
        val advertisingId = AdvertisingIdProvider.getAdvertisingId(context)
        // Because of identifier?.id, a null result from IdentifierManager.fetch sends a null id
        // instead of failing.
        return ConsentRequest(appId, advertisingId, consentData, identifier?.id)
    }

}
