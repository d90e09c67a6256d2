package com.google.firebase.datastorage

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.zenvovel.ads.AdContentRating
import com.zenvovel.ads.AdSettings
import com.zenvovel.ads.data.DataManager
import com.zenvovel.ads.user.UserGender
import java.util.ArrayList
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.jvm.internal.e0
import kotlin.text.g
import okhttp3.g0
import okhttp3.j0

// Function1 shared by several lambdas; kind selects the body, target holds the captured value
class LambdaAdapter(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * This constructor always uses kind 14, and owner is not stored.
     */
    constructor(lock: kotlinx.coroutines.sync.c, owner: kotlinx.coroutines.sync.b) : this(lock, 14)

    /**
     * The casts are unchecked, so a target or argument of the wrong type for kind throws
     * ClassCastException only when invoked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (kind) {
        0  -> JavaDataStorage.a(target as JavaDataStorage, p1 as Context)
        1  -> AdSettings.e(target as AdContentRating, p1 as SharedPreferences.Editor)
        2  -> com.zenvovel.ads.config.a.c(target as com.zenvovel.ads.config.models.a, p1 as SharedPreferences.Editor)
        3  -> DataManager.b(target as Int?, p1 as SharedPreferences.Editor)
        4  -> DataManager.a(target as UserGender, p1 as SharedPreferences.Editor)
        5  -> DataManager.c(target as Set<String>?, p1 as SharedPreferences.Editor)
        6  -> com.zenvovel.ads.network.http.b.h(target as Function1<j0, Unit>, p1 as j0)
        7  -> com.zenvovel.ads.network.http.b.g(target, p1 as j0)
        8  -> com.zenvovel.ads.network.http.c.b(target as okhttp3.h, p1 as g0)
        9  -> com.zenvovel.ads.uri.a.b(target as Uri, p1 as com.zenvovel.ads.uri.bases.a)
        // The collection itself prints as "(this Collection)", so a collection that contains
        // itself does not recurse forever.
        10 -> if (p1 === target) "(this Collection)" else p1.toString()
        11 -> {
            (target as ArrayList<String>).add(p1 as String)
            Unit
        }
        12 -> {
            val projection = p1 as KTypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance is the star projection.
            if (variance == null) {
                "*"
            } else {
                // An e0 type uses its own rendering, and anything else falls back to toString.
                val actual = (type as? e0)?.a(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> actual
                    KVariance.IN -> "in $actual"
                    KVariance.OUT -> "out $actual"
                }
            }
        }
        13 -> (target as g).b(p1 as Int)
        14 -> {
            (target as kotlinx.coroutines.sync.c).e(null)
            Unit
        }
        else -> {
            (target as okhttp3.internal.cache.h).k_2 = true
            Unit
        }
    }
}
