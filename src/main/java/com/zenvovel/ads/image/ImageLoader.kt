package com.zenvovel.ads.image

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object ImageLoader {
    /**
     * Reads an image that is not fetched over HTTP (content:, file:, android.resource:) to check
     * that it decodes; false when it cannot be opened or is no image.
     */
    suspend fun preload(context: Context, url: String): Boolean = withContext(Dispatchers.IO) {
        runCatching {
            context.contentResolver.openInputStream(Uri.parse(url)).use { stream ->
                val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // Returns null in this mode; success shows in the out sizes, which are -1 when
                // decoding fails.
                BitmapFactory.decodeStream(stream, null, options)
                options.outWidth > 0 && options.outHeight > 0
            }
        }.getOrDefault(false)
    }
}
