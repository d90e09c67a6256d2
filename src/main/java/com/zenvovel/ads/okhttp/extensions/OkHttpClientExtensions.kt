package com.zenvovel.ads.okhttp.extensions

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Any failure, from the network or from the mapper, gives null. Without a mapper, the result is
 * always null.
 */
internal suspend fun <T> OkHttpClient.fetch(request: Request, mapper: ((ResponseBody) -> T)? = null) = runCatching {
    // Error statuses still arrive as a response; only the mapper can tell them apart.
    val response = newCall(request).await()
    // Without a mapper nothing reads the body, so the response is closed here; a mapper owns it.
    if (mapper == null) response.close()
    // The mapper gets the body open and must close it, or its connection is not returned.
    if (mapper != null) response.body?.let(mapper) else null
}.getOrNull()
