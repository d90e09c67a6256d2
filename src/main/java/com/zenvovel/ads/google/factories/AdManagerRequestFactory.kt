package com.zenvovel.ads.google.factories

import android.content.Context
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.zenvovel.ads.google.extensions.applyParams
import com.zenvovel.ads.google.models.GoogleParams

internal object AdManagerRequestFactory {

    /**
     * Builds a request tagged with the "Zenvovel" request agent. Extras come from params if given,
     * otherwise null is passed on.
     */
    fun createRequest(context: Context, params: GoogleParams? = null) =
        AdManagerAdRequest.Builder()
            .applyParams(params?.extras)
            .setRequestAgent("Zenvovel")
            .build()

}
