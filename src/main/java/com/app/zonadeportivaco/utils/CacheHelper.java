package com.app.zonadeportivaco.utils;

import android.content.SharedPreferences;
import android.util.LruCache;

import com.google.gson.Gson;

/**
 * Two-level cache of API replies. memoryCache holds the objects for this process; prefs (set by
 * ActivitySplash to "api_cache_disk") keeps each value as JSON under its key, with the time it
 * was stored under "<key>_ts". An entry older than CACHE_TTL_MS counts as absent. Without prefs
 * only the memory level is used.
 */
public final class CacheHelper {

    public static final long CACHE_TTL_MS = 5 * 60 * 1000L;

    public static SharedPreferences prefs;
    public static final LruCache<String, Object> memoryCache = new LruCache<>(50);
    private static final Gson gson = new Gson();

    /**
     * Returns the cached value for key, or null when it is missing or expired. A disk hit is
     * parsed into type and put back into memory.
     */
    public static <T> T getCached(Class<T> type, String key) {
        if (prefs != null && System.currentTimeMillis() - prefs.getLong(key + "_ts", 0L) > CACHE_TTL_MS) {
            removeCached(key);
            return null;
        }
        Object value = memoryCache.get(key);
        if (value == null && prefs != null) {
            String json = prefs.getString(key, null);
            if (json != null) {
                value = gson.fromJson(json, type);
                memoryCache.put(key, value);
            }
        }
        return type.isInstance(value) ? type.cast(value) : null;
    }

    public static void put(String key, Object value) {
        memoryCache.put(key, value);
        if (prefs != null) {
            prefs.edit().putString(key, gson.toJson(value)).putLong(key + "_ts", System.currentTimeMillis()).apply();
        }
    }

    /**
     * Removes the key from both levels, with its "_ts" companion.
     */
    public static void removeCached(String key) {
        memoryCache.remove(key);
        if (prefs != null) {
            prefs.edit().remove(key).remove(key + "_ts").apply();
        }
    }
}
