package com.zenvovel.ads.utils

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * The SDK's JSON: one Gson for preferences, the database and the server.
 */
object JsonConverter {

    val gson: Gson by lazy { Gson() }

    fun <T> fromJson(json: String, type: Type): T = gson.fromJson(json, type)

    /**
     * With a type, generic arguments survive erasure; without one, the value's runtime class is
     * used.
     */
    fun toJson(value: Any?, type: Type? = null): String =
        if (type == null) gson.toJson(value) else gson.toJson(value, type)

}
