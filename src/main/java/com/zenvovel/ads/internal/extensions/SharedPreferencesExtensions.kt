/*
 * Saves and reads SharedPreferences values: objects are stored as JSON strings through
 * JsonConverter, enums as their names, and a missing string is filled from a fallback and written
 * back.
 */
package com.zenvovel.ads.internal.extensions

import android.content.SharedPreferences
import androidx.core.content.edit
import com.zenvovel.ads.utils.JsonConverter
import java.lang.reflect.Type
import kotlin.reflect.KClass

internal fun <T: Any> SharedPreferences.getObject(
    key: String,
    clazz: KClass<T>
): T? = getObjectByType(key, clazz.java)

internal fun SharedPreferences.getStringOrDefault(
    key: String,
    fallback: () -> String
): String = getString(key, null) ?: fallback().also {
    // The fallback value is saved, so later calls return it without calling the fallback again.
    edit { putString(key, it) }
}

internal fun SharedPreferences.Editor.putEnum(key: String, value: Enum<*>?) =
    putString(key, value?.name)

internal fun SharedPreferences.Editor.putObject(
    key: String,
    value: Any?,
    type: Type? = null
) = putString(key, value?.let {
    runCatching { JsonConverter.toJson(it, type ?: it.javaClass) }.getOrNull()
})

internal fun <T> SharedPreferences.getObjectByType(
    key: String,
    type: Type
): T? = runCatching {
    // A missing key and a JSON parse failure both give null.
    getString(key, null)
        ?.let { JsonConverter.fromJson<T>(it, type) }
}.getOrNull()
