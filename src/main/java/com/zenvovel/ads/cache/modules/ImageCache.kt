/*
 * Downloads an image ad's URL ahead of display, through the HTTP cache when the URL allows it and
 * otherwise through the image preloader.
 */
package com.zenvovel.ads.cache.modules

import android.content.Context
import com.zenvovel.ads.AdFormat
import com.zenvovel.ads.AdResponse
import com.zenvovel.ads.cache.CacheModule
import com.zenvovel.ads.image.ImageLoader
import com.zenvovel.ads.network.http.HttpClient
import com.zenvovel.ads.utils.UrlUtils

/**
 * Cache module responsible for downloading and storing image-based ad responses.
 */
internal object ImageCache : CacheModule {

    override fun supports(adResponse: AdResponse) =
        adResponse.format == AdFormat.IMAGE

    override suspend fun prepare(context: Context, adResponse: AdResponse) {
        // A null url fails at once.
        val url = requireNotNull(adResponse.url)
        val result = if (UrlUtils.isHttpCacheable(url)) {
            HttpClient.cache(context, url)
        } else {
            ImageLoader.preload(context, url)
        }
        // A false result from either path throws IllegalArgumentException, so prepare fails.
        require(result)
    }

}
