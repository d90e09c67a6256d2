/*
 * Room converters that store an AdResult as a JSON string and read it back; null passes through as
 * null in both directions.
 */
package com.zenvovel.ads.database.converters

import androidx.room.TypeConverter
import com.google.gson.reflect.TypeToken
import com.zenvovel.ads.AdResult
import com.zenvovel.ads.internal.extensions.toJsonString
import com.zenvovel.ads.utils.JsonConverter

internal class AdResultConverter {

    @TypeConverter
    fun toJson(value: AdResult?) = value?.toJsonString()

    @TypeConverter
    fun fromJson(value: String?): AdResult? = value?.let {
        JsonConverter.fromJson<AdResult>(it, object : TypeToken<AdResult>() {}.type)
    }

}
