/*
 * Counts the body's bytes by reading all of them into a sink that discards them, which consumes
 * the body.
 */
package com.zenvovel.ads.okhttp.extensions

import com.zenvovel.ads.okio.NullSink
import okhttp3.ResponseBody

internal fun ResponseBody.getContentLength() = source().readAll(NullSink())
