/*
 * A single Function1 whose kind picks one of fifteen bodies (0 to 14), plus a fallback for any
 * other value, with target as the captured value and argument as the call's input. Kinds 0 to 8
 * build a migration list or hand target and a preferences editor or OkHttp builder to a writer.
 * Kinds 9, 10, 12 and 13 compute a value, while 11, 14 and the fallback change target and return
 * Unit. Each cast throws if the wrong types are paired with a kind.
 */
package com.google.firebase.datastorage

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import androidx.datastore.preferences.SharedPreferencesMigration
import com.zenvovel.ads.AdContentRating
import com.zenvovel.ads.AdSettings
import com.zenvovel.ads.config.ConfigCache
import com.zenvovel.ads.config.models.Config
import com.zenvovel.ads.data.DataManager
import com.zenvovel.ads.network.http.HttpClient
import com.zenvovel.ads.network.http.HttpRequestBuilder
import com.zenvovel.ads.uri.bases.UriHandler
import com.zenvovel.ads.user.UserGender
import java.util.ArrayList
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.sync.Mutex
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.internal.cache.DiskLruCache

// Function1 shared by several lambdas; kind selects the body, target holds the captured value
class LambdaAdapter(
    val target: Any?,
    val kind: Int
) : Function1<Any?, Any?> {

    /**
     * owner is dropped, so this always builds the kind 14 unlocker. Mutex.unlock throws
     * IllegalStateException if the mutex is not locked.
     */
    constructor(lock: Mutex, owner: Any?) : this(target = lock, kind = 14)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (kind) {
        // The migrations of a preferences data store whose name is target (Firebase's
        // JavaDataStorage makes its store this way; that class is not in the pinned Firebase).
        0  -> listOf(SharedPreferencesMigration(argument as Context, target as String))
        1  -> AdSettings.writeMaxAdContentRating(target as AdContentRating, argument as SharedPreferences.Editor)
        2  -> ConfigCache.writeConfig(target as Config, argument as SharedPreferences.Editor)
        3  -> DataManager.writeAge(target as Int?, argument as SharedPreferences.Editor)
        4  -> DataManager.writeGender(target as UserGender, argument as SharedPreferences.Editor)
        5  -> DataManager.writeKeywords(target as Set<String>?, argument as SharedPreferences.Editor)
        6  -> HttpRequestBuilder.applyCacheControl(target as (Request.Builder.() -> Unit)?, argument as Request.Builder)
        7  -> HttpRequestBuilder.applyBody(target, argument as Request.Builder)
        8  -> HttpClient.applyCache(target as Cache?, argument as OkHttpClient.Builder)
        9  -> (argument as UriHandler).matches(target as Uri)
        // When a collection contains itself, this prints a placeholder instead of calling its own
        // toString, which would recurse without end.
        10 -> if (argument === target) "(this Collection)" else argument.toString()
        11 -> {
            (target as ArrayList<String>).add(argument as String)
            Unit
        }
        12 -> {
            val projection = argument as KTypeProjection
            val variance = projection.variance
            val type = projection.type
            // A null variance marks a star projection, so the type is ignored. For example,
            // variance IN with type T renders as "in T".
            if (variance == null) {
                "*"
            } else {
                // The type renders as its toString.
                val actual = type.toString()
                when (variance) {
                    KVariance.INVARIANT -> actual
                    KVariance.IN -> "in $actual"
                    KVariance.OUT -> "out $actual"
                }
            }
        }
        // Returns null when that group did not take part in the match, and throws for an index
        // outside the collection.
        13 -> (target as MatchGroupCollection)[argument as Int]
        14 -> {
            (target as Mutex).unlock()
            Unit
        }
        else -> {
            @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
            (target as DiskLruCache).hasJournalErrors = true
            Unit
        }
    }
}
