/*
 * Builds the SDK request configuration from the ad settings, which are read through the context on
 * each call. Only settings that are present get added: the child-directed tag when it is true, and
 * a maximum content rating when one maps.
 */
package com.zenvovel.ads.google.factories

import android.content.Context
import com.google.android.gms.ads.RequestConfiguration
import com.zenvovel.ads.AdContentRating
import com.zenvovel.ads.AdSettings

internal object RequestConfigurationFactory {

    /**
     * Maps each of the four known ratings to its SDK constant, and any other value gives null.
     */
    private fun resolveMaxContentRating(context: Context) = when (AdSettings.getMaxAdContentRating(context)) {
        AdContentRating.G -> RequestConfiguration.MAX_AD_CONTENT_RATING_G
        AdContentRating.MA -> RequestConfiguration.MAX_AD_CONTENT_RATING_MA
        AdContentRating.PG -> RequestConfiguration.MAX_AD_CONTENT_RATING_PG
        AdContentRating.T -> RequestConfiguration.MAX_AD_CONTENT_RATING_T
        else -> null
    }

    fun createConfiguration(context: Context): RequestConfiguration {
        val builder = RequestConfiguration.Builder()

        if (AdSettings.isChildDirected(context)) {
            builder.setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
        }

        // A null rating skips setMaxAdContentRating, so the builder keeps whatever rating it
        // already had.
        resolveMaxContentRating(context)?.let { maxAdContentRating ->
            builder.setMaxAdContentRating(maxAdContentRating)
        }

        return builder.build()
    }

}
