package com.zenvovel.ads.internal.extensions

import com.zenvovel.ads.utils.JsonConverter

/**
 * Every caller goes through the shared JsonConverter, so all get the same serialization.
 */
internal fun Any.toJsonString(): String = JsonConverter.toJson(this)
