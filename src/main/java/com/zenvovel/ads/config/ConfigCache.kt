/*
 * Stores a fetched Config as JSON in the SDK's shared preferences, together with the time it was
 * written, and reads it back. loadConfig returns the stored config only while it is younger than
 * two hours, unless told to ignore expiry. A stored config that fails to parse comes back as null.
 * saveConfig reports the outcome as a Boolean and logs failures instead of throwing.
 */
package com.zenvovel.ads.config

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.zenvovel.ads.ZenvovelLog
import com.zenvovel.ads.common.SharedPrefs
import com.zenvovel.ads.config.models.Config
import com.zenvovel.ads.internal.extensions.putObject
import com.zenvovel.ads.utils.JsonConverter
import java.util.Date
import java.util.concurrent.TimeUnit

internal class ConfigCache(private val context: Context) {

    // Properties

    private val prefs by lazy { SharedPrefs.getPreferences(context) }

    /**
     * This is zero when no config was ever saved, which makes the cache count as expired.
     */
    val configTime get() = prefs.getLong(KEY_CONFIG_TIME, 0)

    // Public

    fun isCacheExpired(): Boolean {
        // Example: a config saved three hours ago gives a diff of 10,800,000 ms, which is at least
        // the 7,200,000 ms ttl, so it is expired.
        val diff = Date().time - configTime
        return diff >= ttl
    }

    fun saveConfig(config: Config) = edit {
        writeConfig(config, this)
    }.onFailure {
        ZenvovelLog.e("Failed to save config to cache", it)
    }.isSuccess

    fun loadConfig(ignoreCacheExpiration: Boolean) =
        if (ignoreCacheExpiration || !isCacheExpired()) readCachedConfig() else null

    // Private

    private fun edit(block: SharedPreferences.Editor.() -> Unit) = runCatching<Unit> {
        prefs.edit().apply {
            block()
            apply()
        }
    }

    private fun readCachedConfig() = runCatching {
        prefs.run {
            // A stored config that cannot be parsed is treated as missing
            runCatching {
                getString(KEY_CONFIG, null)?.let {
                    JsonConverter.fromJson<Config>(it, object : TypeToken<Config>() {}.type)
                }
            }.getOrNull()
        }
    }.onFailure {
        ZenvovelLog.e("Failed to load config from cache", it)
    }.getOrNull()

    // Companion object

    companion object {
        private const val KEY_CONFIG = "config"
        private const val KEY_CONFIG_TIME = "configTime"

        private val ttl by lazy { TimeUnit.HOURS.toMillis(2) }

        // Taking any editor lets the config and its timestamp go into a caller's own edit batch.
        // The timestamp is what isCacheExpired measures from.
        internal fun writeConfig(config: Config, editor: SharedPreferences.Editor) = editor.run {
            putObject(KEY_CONFIG, config)
            putLong(KEY_CONFIG_TIME, Date().time)
        }
    }

}
